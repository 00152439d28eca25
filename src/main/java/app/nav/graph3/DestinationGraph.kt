/*
 * Registers one composable destination that shows FilterScreen inside the default theme. Its view
 * model comes from the current ViewModelStoreOwner, using a factory that the given ScreenNode
 * finds from a UUID in the entry's arguments, and it logs an overview-screen event on first
 * display.
 */
package app.nav.graph3

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.analytics3.ImpactFeedTracker
import app.backpress.ContentTransitions
import app.banking.session.ScreenNode
import app.filter.FilterScreen
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID

object DestinationGraph {
    /**
     * Adds the start route to the builder with a fade transition, and reuses the route's fullRoute
     * as the screen's test tag.
     */
    fun addScreen(
        builder: NavGraphBuilder,
        screen: ScreenNode,
    ): Unit =
        builder.addComposable(
            route = Route.StartRoute,
            transitions = ContentTransitions.Fade2,
        ) { navBackStackEntry ->
            AppThemeDefault {
                // checkNotNull throws when no ViewModelStoreOwner is provided, and UUID.fromString
                // throws when the argument is absent or malformed.
                FilterScreen(
                    viewModel = viewModel(
                        viewModelStoreOwner = checkNotNull(
                            value = LocalViewModelStoreOwner.current,
                            lazyMessage = { bk_2.a(34986) },
                        ),
                        extras = CreationExtras.Empty,
                        key = null,
                        factory = screen.findDestinationById(
                            id = UUID.fromString(navBackStackEntry.arguments?.getString(bk_2.a(34985))),
                        ),
                    ),
                    modifier = Modifier.testTag(tag = Route.StartRoute.fullRoute),
                )

                // The constant key runs tracking once per entry into composition, not on every
                // recomposition.
                LaunchedEffect(key1 = true) {
                    ImpactFeedTracker.trackOverviewScreen()
                }
            }
        }

    sealed class Route(
        route: String,
    ) : NavRoute(
        bk_2.a(15320),
        route,
    ) {
        object StartRoute : Route(route = bk_2.a(11003))
    }
}
