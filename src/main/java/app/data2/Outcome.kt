package app.data2

/** The outcome of a handled push message, under the package the state mapper imports. */
typealias Outcome = app.push.Outcome
