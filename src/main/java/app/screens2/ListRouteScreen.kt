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
import ui.screen.ErrorViews
import ui.session.SelectionViewModel
import java.util.UUID

/**
 * Screen content for the selection route; the view model is scoped to the id
 * passed in the back stack entry's arguments.
 */
fun ListRouteScreen(node: ScreenNode, entry: NavBackStackEntry): @Composable () -> Unit = {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.a(19447) }
    val viewModel: SelectionViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = NavDestinationUtils.childNode(
            node,
            UUID.fromString(entry.arguments?.getString(StringLookup.a(19446)))
        ),
        extras = CreationExtras.Empty
    )
    ErrorViews(viewModel, Modifier.testTag(Destinations.Main.Screens.Selection.testTag))
}
