/*
 * Registers three destinations on a navigation graph: a composable screen, a dialog, and a
 * composable that takes typed arguments. Each destination is an object of the sealed Destination
 * class. Destination passes a route string and a shared first value, both from StringLookup, to
 * NavRoute. registerRoutes pairs each destination with its content from ComposableScreens through
 * the addComposable and addDialog helpers.
 */
package app.navigation6

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.addDialog
import app.strings.StringLookup
import kotlinx.serialization.Serializable

object NavGraphRoutes {

    fun registerRoutes(navGraphBuilder: NavGraphBuilder) {
        addComposable(
            navGraphBuilder = navGraphBuilder,
            destination = Destination.DetailDestination,
            transitionContent = ComposableScreens.transitionContent,
        )

        addDialog(
            navGraphBuilder = navGraphBuilder,
            destination = Destination.ListDestination,
            screenContent = ComposableScreens.entryContent,
        )

        // Only this registration passes argumentsClass, so only this destination carries the
        // BackRouteArgs type.
        addComposable(
            navGraphBuilder = navGraphBuilder,
            destination = Destination.BackRouteDestination,
            argumentsClass = Destination.BackRouteDestination.BackRouteArgs::class,
            transitionContent = ComposableScreens.serializedContent,
        )
    }

    /**
     * The private constructor limits Destination to the three nested objects, and every one passes
     * the same first argument to NavRoute.
     */
    sealed class Destination private constructor(route: String) : NavRoute(
        StringLookup.get(45108),
        route,
    ) {

        data object ListDestination : Destination(route = StringLookup.get(28439))

        data object DetailDestination : Destination(route = StringLookup.get(28464))

        data object BackRouteDestination : Destination(route = StringLookup.get(28434)) {

            @Serializable
            data class BackRouteArgs(
                val hasBackNavigationRoute: Boolean,
            ) : NavArgumentBase
        }
    }
}
