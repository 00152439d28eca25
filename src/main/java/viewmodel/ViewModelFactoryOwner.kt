package viewmodel

/**
 * The host that supplies each fragment's view model factory, under the package these fragments
 * name it by.
 */
typealias ViewModelFactoryOwner = app.viewmodel.ViewModelFactoryOwner
