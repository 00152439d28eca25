package app.nav.screens3

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.strings.StringLookup

/**
 * Registers application routes.
 *
 * @see NavRoute
 * @see ScreenContent
 */
internal object NavRegistrar {

    /**
     * Adds routes to this [navGraphBuilder].
     */
    fun addRoutes(navGraphBuilder: NavGraphBuilder) {
        // Each content goes under the route its test tag names; firstContent pairs with
        // SecondRoute.
        navGraphBuilder.addComposable(
            route = Route.SecondRoute,
            content = ScreenContent.firstContent,
        )
        navGraphBuilder.addComposable(
            route = Route.FirstRoute,
            content = ScreenContent.secondContent,
        )
    }

    /**
     * Destinations.
     */
    sealed class Route private constructor(route: String) :
        NavRoute(StringLookup.get(36142), route) {

        /**
         * The private constructor limits routes to these nested objects, all sharing one
         * affiliate.
         */
        data object SecondRoute : Route(StringLookup.get(28156))

        data object FirstRoute : Route(StringLookup.get(28110))
    }

    /**
     * The routes under the names the payee presenter opens them by: the payee list it picks from
     * and the picked payee's detail.
     */
    object Destinations {
        val PICKER: Route get() = Route.SecondRoute
        val DETAIL: Route get() = Route.FirstRoute
    }
}
