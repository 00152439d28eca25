package routes

import androidx.navigation.NavDestination

/**
 * Routes of the top-level destinations of the app's navigation graph.
 */
enum class RouteKeys {
    BANKING,
    PRE_BANKING;

    val route: String get() = name

    fun toRoute(): String = route

    /**
     * The id the navigation library gives the destination of [route].
     */
    fun destinationId(): Int = NavDestination.createRoute(route).hashCode()
}
