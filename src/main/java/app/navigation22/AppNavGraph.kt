/*
 * Registers three Compose navigation destinations, each of which rebuilds its screen from a
 * destination ID carried in the back-stack arguments. For every route, the code reads that ID,
 * resolves it through the supplied ScreenNode, and uses the result as the factory for the screen's
 * view model. It then renders the screen, tagged with the route's full string. A one-shot side
 * effect fires when the screen first enters composition.
 */
package app.navigation22

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation13.composable
import app.navigation13.findDestinationById
import app.payment2.RejectedPaymentDetailActions
import app.payment2.RejectedPaymentOverviewActions
import app.payment2.RejectedPaymentSuccessActions
import app.preview7.Screen
import app.preview7.SnackbarScreen
import app.preview7.showErrorMessage
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.transfer.RecipientListViewModel
import app.transfer.RemoveViewModel
import app.transfer.TransferViewModel
import java.util.UUID

object AppNavGraph {

    /**
     * Every subclass passes the same decoded prefix to the base route and adds only its own
     * suffix, so the three routes differ only in that suffix.
     */
    sealed class NavRoute(routeSuffix: String) :
        app.navigation.base.NavRoute(StringLookup.decode(31692), routeSuffix) {
        data object FirstRoute : NavRoute(StringLookup.decode(43849))
        data object SecondRoute : NavRoute(StringLookup.decode(43897))
        data object ThirdRoute : NavRoute(StringLookup.decode(43861))
    }

    /**
     * Must run inside a navigation graph builder block, because it only adds destinations through
     * composable. The three blocks follow the same steps and differ in the argument keys, view
     * model type, rendering function and side effect.
     */
    fun NavGraphBuilder.addRoutes(
        screenNavigator: ScreenNode
    ) {
        composable(
            route = NavRoute.FirstRoute,
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                // Throws when no ViewModelStoreOwner is present in the composition, so the view
                // model below always gets a store.
                val vmStoreOwner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(StringLookup.decode(39858))
                // Arguments or the key may be missing, which gives null here.
                val savedDestinationId =
                    backStackEntry.arguments?.getString(StringLookup.decode(39857))
                // UUID.fromString throws on a null or malformed string, so a missing ID fails here
                // rather than producing a blank screen.
                val destination =
                    screenNavigator.findDestinationById(UUID.fromString(savedDestinationId))
                // The factory is used only when the owner's store has no RecipientListViewModel
                // yet. Later recompositions get back the stored instance.
                val viewModel: RecipientListViewModel =
                    viewModel(
                        viewModelStoreOwner = vmStoreOwner,
                        factory = destination,
                        extras = CreationExtras.Empty
                    )

                // The test tag is the route's full string, so UI tests can find each screen by its
                // route.
                SnackbarScreen(
                    viewModel,
                    modifier = Modifier.testTag(NavRoute.FirstRoute.fullRoute)
                )
                // The constant key means this runs once each time the screen enters composition,
                // not on every recomposition. It is cancelled if the screen leaves composition
                // first.
                LaunchedEffect(true) {
                    RejectedPaymentOverviewActions.onDismiss()
                }
            }
        }
        composable(
            route = NavRoute.SecondRoute,
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val vmStoreOwner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(StringLookup.decode(9324))
                val savedDestinationId =
                    backStackEntry.arguments?.getString(StringLookup.decode(9323))
                val destination =
                    screenNavigator.findDestinationById(UUID.fromString(savedDestinationId))
                val viewModel: TransferViewModel =
                    viewModel(
                        viewModelStoreOwner = vmStoreOwner,
                        factory = destination,
                        extras = CreationExtras.Empty
                    )

                Screen(
                    viewModel,
                    modifier = Modifier.testTag(NavRoute.SecondRoute.fullRoute)
                )
                LaunchedEffect(true) {
                    RejectedPaymentDetailActions.onClose()
                }
            }
        }
        composable(
            route = NavRoute.ThirdRoute,
        ) { backStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                val vmStoreOwner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException(StringLookup.decode(37963))
                val savedDestinationId =
                    backStackEntry.arguments?.getString(StringLookup.decode(37962))
                val destination =
                    screenNavigator.findDestinationById(UUID.fromString(savedDestinationId))
                val viewModel: RemoveViewModel =
                    viewModel(
                        viewModelStoreOwner = vmStoreOwner,
                        factory = destination,
                        extras = CreationExtras.Empty
                    )

                // The ID and factory steps match the first route. Only the rendering call and the
                // dismiss action differ.
                showErrorMessage(viewModel, modifier = Modifier.testTag(NavRoute.ThirdRoute.fullRoute))
                LaunchedEffect(true) {
                    RejectedPaymentSuccessActions.onDismiss()
                }
            }
        }
    }
}
