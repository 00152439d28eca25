package model

/** The backend error event, under the package that its importers name. */
typealias AccountEvent = model3.AccountEvent
