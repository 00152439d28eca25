/*
 * Registers a navigation destination that parses a UUID argument from the back stack entry and
 * resolves it against the ScreenNode. It uses the result as the factory for an ItemViewModel,
 * which ItemListState shows, and a one-shot effect records a screen view.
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
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.onboarding.RetryScreen
import app.panel.ItemViewModel
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui.screen.ItemListState
import java.util.UUID

object ScreenOneGraph {
    fun addToGraph(builder: NavGraphBuilder, screenNode: ScreenNode) {
        ComposeNavGraph.addComposable(builder, ScreenOneRoute.ScreenOneRouteObject) { backStackEntry ->

            AppThemeDefault {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.decode(17787) }

                // A missing argument or a string that is not a UUID makes parsing throw, so
                // navigation to this route must supply the id.
                val destination = NavDestinationUtils.findDestinationById(
                    screenNode,
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.decode(17786))),
                )
                // The view model is kept per type in the owner, so the factory runs only on first
                // creation and recompositions reuse the same instance.
                val viewModel = viewModel<ItemViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = destination,
                    extras = CreationExtras.Empty,
                )

                ItemListState(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(ScreenOneRoute.ScreenOneRouteObject.fullRoute),
                )

                // The constant key runs tracking once per entry into composition, not on every
                // recomposition.
                LaunchedEffect(key1 = true) {
                    RetryScreen.trackScreenView()
                }
            }
        }
    }

    sealed class ScreenOneRoute(subRoute: String) : NavRoute(StringLookup.decode(28583), subRoute) {
        data object ScreenOneRouteObject : ScreenOneRoute(StringLookup.decode(15037))
    }
}
