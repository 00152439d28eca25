/*
 * Shows ListPanel for a navigation back stack entry inside AppThemeDefault. It gets a
 * SimpleSelectionViewModel from the current view model store owner, and the destination the node
 * finds for the entry's id argument builds it. The panel is tagged with the ListPanelRoute full
 * route for UI tests.
 */
package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.navigation13.findDestinationById
import app.selection2.SimpleSelectionViewModel
import app.settings.ui.ListPanel
import app.theme.AppThemeDefault
import app.strings.StringLookup
import java.util.UUID

class ListPanelDestination(private val node: ScreenNode) {
    @Composable
    operator fun invoke(
        animatedContent: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AppThemeDefault {
            // Fails with IllegalStateException when there is no owner in composition.
            // UUID.fromString throws when the id argument is missing or is not a UUID string.
            val viewModel: SimpleSelectionViewModel = viewModel(
                modelClass = SimpleSelectionViewModel::class,
                viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
                    message = StringLookup.lookup(7091)
                ),
                // The node found for the id argument serves as the view model factory
                factory = node.findDestinationById(
                    id = UUID.fromString(
                        backStackEntry.arguments?.getString(
                            /* key = */ StringLookup.lookup(7090)
                        )
                    )
                ),
                extras = CreationExtras.Empty,
            )
            // The test tag lets UI tests find this panel by its route string.
            ListPanel(
                viewModel = viewModel,
                modifier = Modifier.testTag(
                    tag = Route.ListPanelRoute.fullRoute
                )
            )
        }
    }
}
