package yb

/** The info message's action button, under the name the flow fragments import it by. */
typealias ActionButton = app.ui.ActionButton
