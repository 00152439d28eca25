package app.state

/** The action a toolbar shows: the [app.toolbar.ToolbarAction]. */
typealias ViewState = app.toolbar.ToolbarAction
