package app.navigation15

import app.navigation.base.NavRoute

/**
 * The routes of the onboarding screens drawn by [AnimatedRouteLContent], [AnimatedRouteMContent],
 * [AnimatedRouteNContent] and [AnimatedRouteOContent]. Each route's name is its class name under
 * the registry's name; its [NavRoute.tag] is the test tag of its screen.
 */
object RouteRegistry {

    sealed class Routes(route: String) : NavRoute(RouteRegistry::class.java.simpleName, route) {
        data object RouteLTestTag : Routes(RouteLTestTag::class.java.simpleName)

        data object RouteMTestTag : Routes(RouteMTestTag::class.java.simpleName)

        data object RouteNTestTag : Routes(RouteNTestTag::class.java.simpleName)

        data object RouteOTestTag : Routes(RouteOTestTag::class.java.simpleName)
    }
}
