/*
 * Declares the two screen routes and registers their composable content on a navigation graph
 * builder.
 */
package app.screens

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.strings.StringLookup

object NavGraph {
    /**
     * The private constructor limits routes to the nested objects, which share one looked-up first
     * argument and differ only by name.
     */
    sealed class Route private constructor(
        routeName: String,
    ) : NavRoute(StringLookup.get(24612), routeName) {

        object DetailRoute : Route(routeName = StringLookup.get(10444))

        object HomeRoute : Route(routeName = StringLookup.get(10445))
    }

    /**
     * Pairs HomeRoute with `firstContent` and DetailRoute with `secondContent`, with no
     * transitions.
     */
    fun addRoutes(builder: NavGraphBuilder) {
        builder.addComposable(
            route = Route.HomeRoute,
            transitions = null,
            content = ComposableContents.firstContent,
        )
        builder.addComposable(
            route = Route.DetailRoute,
            transitions = null,
            content = ComposableContents.secondContent,
        )
    }
}
