/*
 * Defines eight route objects that share one parent key passed to NavRoute and takes each route's
 * id and display text from StringLookup by numeric key. It then registers every route as a graph
 * destination with a screen lambda from ScreenLambdas. Callers pass a NavGraphBuilder to
 * addDestinations, which adds one destination per route.
 */
package app.nav.graph2

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavRoute
import app.navigation13.add
import app.strings.StringLookup

/**
 * Routes of this navigation graph and the registration of their screens.
 */
object NavGraphRoutes {
    /**
     * Routes of this navigation graph.
     */
    sealed class Route(
        id: String,
    ) : NavRoute(StringLookup.get(31740), id) {
        /**
         * toString returns a different lookup key than the id, so logs and string output show that
         * text instead of the data object's default name.
         */
        data object HomeRoute : Route(StringLookup.get(30530)) {
            override fun toString(): String = StringLookup.get(30531)
        }

        data object ProfileRoute : Route(StringLookup.get(30614)) {
            override fun toString(): String = StringLookup.get(30615)
        }

        data object SettingsRoute : Route(StringLookup.get(30603)) {
            override fun toString(): String = StringLookup.get(30604)
        }

        data object LoginRoute : Route(StringLookup.get(30326)) {
            override fun toString(): String = StringLookup.get(30327)
        }

        data object HelpRoute : Route(StringLookup.get(30361)) {
            override fun toString(): String = StringLookup.get(30362)
        }

        data object AboutRoute : Route(StringLookup.get(30290)) {
            override fun toString(): String = StringLookup.get(30291)
        }

        data object SearchRoute : Route(StringLookup.get(30580)) {
            override fun toString(): String = StringLookup.get(30581)
        }

        data object DetailRoute : Route(StringLookup.get(30346)) {
            override fun toString(): String = StringLookup.get(30347)
        }
    }

    /**
     * Adds a destination for each route to the given graph.
     */
    fun addDestinations(graph: NavGraphBuilder) {
        // with(ScreenLambdas) brings firstScreen through eighthScreen into scope. The lambda named
        // on each line, not the order of the lines, decides which screen that route shows.
        with(ScreenLambdas) {
            graph.add(Route.SearchRoute, content = firstScreen)

            graph.add(Route.ProfileRoute, content = secondScreen)

            graph.add(Route.DetailRoute, content = thirdScreen)

            graph.add(Route.SettingsRoute, content = fourthScreen)

            graph.add(Route.HomeRoute, content = fifthScreen)

            graph.add(Route.LoginRoute, content = sixthScreen)

            graph.add(Route.HelpRoute, content = seventhScreen)

            graph.add(Route.AboutRoute, content = eighthScreen)
        }
    }
}
