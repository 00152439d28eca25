package app.base

/** [app.error.state.ErrorStateSource] under the name the flow screens import. */
typealias ErrorStateSource = app.error.state.ErrorStateSource
