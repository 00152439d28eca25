package app.host

/** [app.viewmodel.ViewModelFactoryOwner], which the activity implements, under the name its fragments use. */
typealias ViewModelFactoryOwner = app.viewmodel.ViewModelFactoryOwner
