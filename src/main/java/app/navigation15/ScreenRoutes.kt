/*
 * Registers two composable destinations on a navigation graph, built the same way. Inside the
 * default theme, each takes the current ViewModelStoreOwner and resolves a node from
 * currentBankNode by a UUID read from the back stack arguments. It renders its screen with a view
 * model from that node, tags it with the route's fullRoute, then shows an onboarding screen.
 */
package app.navigation15

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.onboarding.OnboardingWelcomeIntroductionScreen
import app.onboarding.OnboardingWelcomeRequirementsScreen
import app.preview5.DetailScreen
import app.preview5.renderViewModelScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import ui.connectivity.OfflineViewModel
import ui.connectivity.OnlineViewModel
import java.util.UUID

object ScreenRoutes {

    /**
     * Both routes pass the same looked-up first argument to NavRoute and differ only in their own
     * path.
     */
    sealed class Route(route: String) :
        NavRoute(StringLookup.a(38948), route) {
        data object HomeRoute : Route(StringLookup.a(22949))

        data object DetailRoute : Route(StringLookup.a(22476))
    }

    fun addRoutes(builder: NavGraphBuilder, currentBankNode: ScreenNode) {
        builder.addComposable(
            route = Route.HomeRoute,
            content = { navBackStackEntry ->
                AppThemeDefault {
                    val extras = CreationExtras.Empty
                    // Throws IllegalStateException with a looked-up message when composed outside
                    // any ViewModelStoreOwner.
                    val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(42606) }
                    // The destination node found by the id argument serves as the view model factory
                    val factory = findDestinationById(currentBankNode, UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.a(42605))))
                    // With a null key, viewModel returns any OnlineViewModel already in the
                    // owner's store, so the factory runs only when none exists.
                    DetailScreen(
                        viewModel<OnlineViewModel>(owner, null, factory, extras),
                        Modifier.testTag(Route.HomeRoute.fullRoute)
                    )
                    // The constant key runs this once when the destination enters composition, not
                    // on each recomposition.
                    LaunchedEffect(true) {
                        OnboardingWelcomeIntroductionScreen.instance.show()
                    }
                }
            },
        )

        builder.addComposable(
            route = Route.DetailRoute,
            content = { navBackStackEntry ->
                AppThemeDefault {
                    // Same steps as the home destination, but with an OfflineViewModel rendered
                    // through renderViewModelScreen and the requirements onboarding screen.
                    val extras = CreationExtras.Empty
                    val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(39929) }
                    // The destination node found by the id argument serves as the view model factory
                    val factory = findDestinationById(currentBankNode, UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.a(39928))))
                    renderViewModelScreen(
                        viewModel<OfflineViewModel>(owner, null, factory, extras),
                        Modifier.testTag(Route.DetailRoute.fullRoute)
                    )
                    LaunchedEffect(true) {
                        OnboardingWelcomeRequirementsScreen.instance.show()
                    }
                }
            },
        )
    }
}
