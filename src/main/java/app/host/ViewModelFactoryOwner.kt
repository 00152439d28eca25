package app.host

/** [app.navigation.backpress.NavEntryState], which the activity implements, under the name its fragments use. */
typealias ViewModelFactoryOwner = app.navigation.backpress.NavEntryState
