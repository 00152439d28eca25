/*
 * Defines the secondary route set and registers each of its four routes as a compose screen in a
 * caller's NavGraphBuilder; MainNavGraph calls this after adding its own destinations. All
 * SecondaryRoute subclasses share one group key and differ only by route string.
 */
package app.navigation4

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavRoute
import app.navigation13.composable
import app.strings.bk_2

object SecondaryNavGraph {

    sealed class SecondaryRoute(route: String) : NavRoute(
        bk_2.a(1819),
        route,
    ) {

        /**
         * Data objects give each route a readable toString and value-based equality.
         */
        data object DetailRoute : SecondaryRoute(
            route = bk_2.a(48880),
        )

        data object SearchRoute : SecondaryRoute(
            route = bk_2.a(48856),
        )

        data object ListRoute : SecondaryRoute(
            route = bk_2.a(48839),
        )

        data object SettingsRoute : SecondaryRoute(
            route = bk_2.a(48804),
        )

    }

    /**
     * Each destination is keyed by its route object, and its screen reads its arguments from the
     * entry.
     */
    internal fun NavGraphBuilder.addDestinations() {
        // Registration order differs from declaration order, and the DestinationComposables
        // numbering does not follow either order. Search maps to screenTwoTransition and Detail to
        // screenOneTransition, so check the pairing when adding or moving a route.
        composable(
            route = SecondaryRoute.SearchRoute,
        ) { entry ->
            DestinationComposables.screenTwoTransition(this, entry)
        }

        composable(
            route = SecondaryRoute.ListRoute,
        ) { entry ->
            DestinationComposables.screenThreeTransition(this, entry)
        }

        composable(
            route = SecondaryRoute.DetailRoute,
        ) { entry ->
            DestinationComposables.screenOneTransition(this, entry)
        }

        composable(
            route = SecondaryRoute.SettingsRoute,
        ) { entry ->
            DestinationComposables.screenFourTransition(this, entry)
        }

    }
}
