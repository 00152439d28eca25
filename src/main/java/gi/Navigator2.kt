package gi

/** [app.navigation.Navigator2] under the package the view models of app.ui8 import it from. */
typealias Navigator2 = app.navigation.Navigator2
