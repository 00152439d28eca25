package app.ui.fragment

/** [app.viewmodel.ViewModelFactoryOwner], under the package this package's fragments import it from. */
typealias ViewModelFactoryOwner = app.viewmodel.ViewModelFactoryOwner
