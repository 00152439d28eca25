/*
 * Shows the shortcuts list for a back-stack entry captured at construction: the entry's UUID
 * argument picks a factory from the screen node through NavDestinationUtils, a ShortcutsViewModel
 * is obtained with it, and ListScreen.showConnectedScreen renders it with a fixed lookup text and
 * a test tag.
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
import app.security.settings.ListScreen
import app.strings.StringLookup
import java.util.UUID
import shortcuts.ShortcutsViewModel

class FifthScreenInner (private val screen: ScreenNode,private val entry: NavBackStackEntry) {
    /**
     * Recomputed on each read from the Destinations route name and used as the root test tag.
     */
    private val destinationName: String
        get() = RouteRegistrar.Route.Destinations.routeName

    @Composable
    operator fun invoke() {
        // No extra creation arguments for the ViewModel.
        val savedState: CreationExtras = CreationExtras.Empty
        // Get the current ViewModelStoreOwner; fail if none is provided.
        val ctx = LocalViewModelStoreOwner.current ?: error(StringLookup[10159])
        // Throws if the id argument is absent or not a UUID.
        val viewModel = viewModel<ShortcutsViewModel>(viewModelStoreOwner = ctx,factory= NavDestinationUtils.findDestinationById(screen,UUID.fromString(entry.arguments?.getString(StringLookup[10157]))),extras = savedState)



        ListScreen.showConnectedScreen(
            viewModel = viewModel,
            text = StringLookup[10158],
            modifier = Modifier.testTag(destinationName)
        )
    }
}
