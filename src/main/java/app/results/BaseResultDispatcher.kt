package app.results

/**
 * Hands a flow's links and service screens to dialogs over its screen; the same type as
 * [app.rationale.BasePresenter].
 */
typealias BaseResultDispatcher = app.rationale.BasePresenter
