package app.navstore

import app.navigation14.NavigationConfig

/** The store of [NavigationConfig], under the name the flow hosts of app.nav6 use. */
typealias NavigationStore = NavigationConfig
