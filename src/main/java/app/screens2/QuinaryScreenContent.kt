/*
 * Renders the cache screen with a SavedPreviewViewModel whose factory is found in the node by an
 * id read from the back-stack arguments.
 */
package app.screens2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.consent5.CacheScreen
import app.preview3.SavedPreviewViewModel
import java.util.UUID

@Composable
fun QuinaryScreenContent(node: ScreenNode, backStackEntry: NavBackStackEntry) {
    // getting the current ViewModelStoreOwner
    val previewViewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            // This message is used when checkNotNull fails because no owner is present.
            StringLookup.get(10114).toString()
        }

    // A missing or malformed id makes UUID.fromString throw. If the owner's store already holds a
    // view model, it is reused and the factory is not called.
    val viewModel = viewModel<SavedPreviewViewModel>(
        viewModelStoreOwner = previewViewModelStoreOwner,
        factory = NavDestinationUtils.findDestinationById(node, UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(10113)))),
        extras = CreationExtras.Empty
    )

    CacheScreen(viewModel, modifier= Modifier.testTag(RouteRegistrar.Route.Destinations.ExchangeRoute.fullRoute), )
}
