package app.screens2

import app.navigation.base.NavRoute
import app.strings.StringLookup

/*
 * The three destinations that [RouteRegistrar.registerRoutes] registers outside
 * [RouteRegistrar.Route]. They share the base name of the routes in Route; each one's own name is
 * its class name.
 */

/**
 * The route of the screen that [SettingsRouteContent2] shows.
 */
data object ModelLoader : NavRoute(StringLookup.lookup(44205), ModelLoader::class.java.simpleName)

/**
 * The route of the screen that [ScreenAHost] shows.
 */
data object ChannelStore : NavRoute(StringLookup.lookup(44205), ChannelStore::class.java.simpleName) {
    /**
     * The test tag of the screen: its full route.
     */
    object ScreenATag {
        fun tag(): String = ChannelStore.fullRoute
    }
}

/**
 * The route of the screen that [ScreenBHost] shows.
 */
data object SectionHeader : NavRoute(StringLookup.lookup(44205), SectionHeader::class.java.simpleName) {
    /**
     * The test tag of the screen: its full route.
     */
    object ScreenBTag {
        fun tag(): String = SectionHeader.fullRoute
    }
}

/** [ModelLoader], the list screen, under the name the contact screen navigator starts at. */
val DismissibleScreen: NavRoute get() = ModelLoader

/** [ChannelStore], the first account screen, under the name the contact screen navigator opens. */
val PrimarySectionScreen: NavRoute get() = ChannelStore

/** [SectionHeader], the second account screen, under the name the contact screen navigator opens once. */
val FallbackSectionScreen: NavRoute get() = SectionHeader
