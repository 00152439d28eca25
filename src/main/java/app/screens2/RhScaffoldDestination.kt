/*
 * Composable destination that shows a ListViewModel through RefreshScreen in the default theme.
 * The entry's UUID argument lets screenNode supply the view-model factory, and the view model is
 * held by the current ViewModelStoreOwner. A one-shot effect calls
 * CardDetailTracker.trackDetailRefresh.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.cardmanagement.CardDetailTracker
import app.list4.ListViewModel
import app.navigation13.findDestinationById
import app.refresh.RefreshScreen
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID

class RhScaffoldDestination(private val screenNode: ScreenNode) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            // Throws when no ViewModelStoreOwner is in scope, since viewModel() has nowhere to
            // store the instance.
            val owner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException(bk_2.a(3677).toString())
            // Must be a parseable UUID string, or UUID.fromString below throws.
            val id = entry.arguments?.getString(bk_2.a(3676))
            // Created by the factory only on first use in this owner. Later compositions get the
            // cached ListViewModel.
            val viewModel = viewModel<ListViewModel>(
                viewModelStoreOwner = owner,
                factory = screenNode.findDestinationById(UUID.fromString(id)),
                extras = CreationExtras.Empty,
            )

            // The tag is LimitsRoute's fullRoute, so UI tests can find this node.
            RefreshScreen(
                viewModel,
                Modifier.testTag(RouteRegistrar.Route.Destinations.LimitsRoute.fullRoute),
            )

            // Runs once per entry into composition. It is not restarted on recomposition.
            LaunchedEffect(true) {
                CardDetailTracker.trackDetailRefresh()
            }
        }
    }
}
