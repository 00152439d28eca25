package app.dialog

/** The buttons of a dialog, under the package that its importers name. */
typealias DialogButtonScope = app.dialog6.DialogButtons
