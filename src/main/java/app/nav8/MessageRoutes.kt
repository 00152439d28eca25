package app.nav8

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.navigation.base.NavRoute
import app.strings.StringLookup

/*
 * The routes of the alert and message screens that ActionFlowViewModel opens. NavGraphs registers
 * them as SectionHeader and SettingsTestTags, showing the contents of [TransitionComposables]. They
 * share the base name of [NavGraphs.Route]; each route's own name is its class name.
 */

/**
 * The alert screen's route.
 */
data object SectionHeader : NavRoute(StringLookup.get(27672), SectionHeader::class.java.simpleName) {
    /**
     * The test tag of the alert screen: its full route.
     */
    object ScreenBTag {
        fun tag(): String = SectionHeader.fullRoute
    }
}

/**
 * The message screen's route; its [tag] is the test tag of its screen.
 */
data object SettingsTestTags : NavRoute(StringLookup.get(27672), SettingsTestTags::class.java.simpleName)

/**
 * Holds the test tag of the message screen.
 */
object ModelLoader {
    val SettingsTestTags: app.nav8.SettingsTestTags get() = app.nav8.SettingsTestTags
}

/** [SectionHeader] under the name ActionFlowViewModel opens it by. */
typealias AlertScreen = SectionHeader

/** [SettingsTestTags] under the name ActionFlowViewModel opens it by. */
typealias MessageScreen = SettingsTestTags

/**
 * The alert screen: [TransitionComposables.firstScreenTransition] for the entry shown, which is the
 * view model store owner inside a NavHost destination.
 */
@Composable
fun AnimatedContentScope.SectionHeaderDemo() =
    TransitionComposables.firstScreenTransition(this, LocalViewModelStoreOwner.current as NavBackStackEntry)

/**
 * The message screen: [TransitionComposables.secondScreenTransition] for the entry shown.
 */
@Composable
fun AnimatedContentScope.SettingsTest() =
    TransitionComposables.secondScreenTransition(this, LocalViewModelStoreOwner.current as NavBackStackEntry)
