package app.navigation26

import app.navigation.base.NavRoute
import app.strings.StringLookup

/*
 * The two routes that [ScreenNavGraph] registers inside [AppNavGraph]: the sign-out screen and the
 * session prompt of [ScreenComposables]. They share the base of AppNavGraph's routes; each one's
 * own name is its class name. Their full routes are the test tags of their screens.
 */

/**
 * Holds the route of the sign-out screen.
 */
object SectionHeader {
    data object ScreenBTag : NavRoute(StringLookup.lookup(id = 21643), ScreenBTag::class.java.simpleName)
}

/**
 * Holds the route of the session prompt.
 */
object ModelLoader {
    data object SettingsTestTags : NavRoute(StringLookup.lookup(id = 21643), SettingsTestTags::class.java.simpleName)
}

/** The route of the session prompt, under the name the account screen opens it by. */
val LoginRoute: NavRoute get() = ModelLoader.SettingsTestTags

/** The route of the sign-out screen, under the name the account screen opens it by. */
val LogoutRoute: NavRoute get() = SectionHeader.ScreenBTag
