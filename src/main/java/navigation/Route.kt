package navigation

import app.navigation.base.NavRoute

/**
 * The routes of the destinations of this package, whose full routes tag their screens. They
 * share this class's name as base name; each route's own name is its class name.
 */
sealed class Route(routeExtension: String) : NavRoute(Route::class.java.simpleName, routeExtension) {
    /** The route of [DetailPanelDestination]. */
    data object DetailPanelRoute : Route(DetailPanelRoute::class.java.simpleName)

    /** The route of [DetailScreenDestination]. */
    data object DetailScreenRoute : Route(DetailScreenRoute::class.java.simpleName)

    /** The route of [DetailViewDestination]. */
    data object DetailViewRoute : Route(DetailViewRoute::class.java.simpleName)

    /** The route of [ListPanelDestination]. */
    data object ListPanelRoute : Route(ListPanelRoute::class.java.simpleName)
}
