package app.navigator

/** [app.navigation.Navigator2] under the name the screen hosts of app.screens3 use. */
typealias Navigator2 = app.navigation.Navigator2
