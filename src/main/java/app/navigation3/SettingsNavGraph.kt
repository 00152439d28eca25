/*
 * Registers one settings destination on a navigation graph, with a fade transition and shared
 * animated content; its route is a data object in a sealed hierarchy built on NavRoute.
 */
package app.navigation3

import androidx.navigation.NavGraphBuilder
import app.backpress.ContentTransitions
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.strings.bk_2

object SettingsNavGraph {

    fun NavGraphBuilder.addSettingsDestination() {
        addComposable(route = SettingsRouteBase.SettingsRoute,
            transitions = ContentTransitions.Fade2,
            content = AnimatedScreenComposables.contentLambda)

    }

    /**
     * Every subclass passes the same first NavRoute argument and supplies only its own suffix.
     */
    sealed class SettingsRouteBase(suffix: String) : NavRoute(bk_2.a(32949), suffix)
    {
        data object SettingsRoute : SettingsRouteBase(bk_2.a(50007))
    }

}
