/*
 * Registers the single settings route with a navigation graph. The route's name and shared prefix
 * come from string lookups, and RouteComposables.content draws its screen.
 */
package app.nav.screens4

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.strings.StringLookup

object ScreenNavigation {

    sealed class Route(routeName: String) : NavRoute(
        StringLookup.lookup(1348),
        routeName,
    ) {
        data object SingletonRoute : Route(routeName = StringLookup.lookup(36314))
    }

    fun addRoutes(graphBuilder: NavGraphBuilder) {
        ComposeNavGraph.addComposable(
            builder = graphBuilder,
            route = Route.SingletonRoute,
            content = RouteComposables.content,
        )
    }
}
