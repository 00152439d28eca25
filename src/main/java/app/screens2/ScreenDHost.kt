/*
 * Shows the error state for one back-stack entry, driven by a PreviewViewModel. A UUID from the
 * entry's arguments selects a node under the root ScreenNode, that node acts as the view-model
 * factory for the current store owner, and the result is drawn in the default theme. Unlike the
 * consent host, it sends no analytics event.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.consent5.ErrorState
import app.navigation13.NavDestinationUtils
import app.preview3.PreviewViewModel
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

class ScreenDHost(private val screen: ScreenNode) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        AppThemeDefault {
            // 1) Build creation extras
            val extras = CreationExtras.Empty

            // 2) Grab the view‐model store owner
            val provider = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(30160))

            // 3) Look up the view-model factory for the id from the route arguments
            val navDestinationId = UUID.fromString(entry.arguments?.getString(StringLookup.get(30159)))
            val destination = screen.let { root ->
                NavDestinationUtils.findDestinationById(root, navDestinationId)
            }

            // A null key means the owner returns a PreviewViewModel it already holds, so the
            // factory from the lookup is used only if none exists yet. An owner shared with the
            // consent host would therefore hand both hosts the same instance.
            val viewModel: PreviewViewModel = viewModel(
                modelClass = PreviewViewModel::class,
                viewModelStoreOwner = provider,
                key = null,
                factory = destination,
                extras = extras
            )

            ErrorState(
                viewModel = viewModel,
                modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.WalletRoute.ScreenDTag.tag())
            )
        }
    }
}
