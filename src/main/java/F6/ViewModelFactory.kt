package F6

/** The signing payload's screen factory; the same type as [app.navigation.factory.ViewModelFactory]. */
typealias ViewModelFactory = app.navigation.factory.ViewModelFactory
