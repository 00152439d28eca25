package app.messages3

/** The backend error event, under the package that the error mapper imports. */
typealias AccountEvent = model3.AccountEvent
