package navigator

/** [app.navigation.Navigator2] under the package the content view model imports it from. */
typealias Navigator2 = app.navigation.Navigator2
