/*
 * Shows the DetailPanel for a navigation back stack entry, themed by AppThemeDefault. On each call
 * it reads an id argument from the entry and asks the node for the matching destination. That
 * destination is the factory for a LiveSelectionViewModel held by the current view model store
 * owner. The model is then handed to DetailPanel, which gets a test tag taken from the route.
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
import app.selection2.LiveSelectionViewModel
import app.settings.ui.DetailPanel
import app.theme.AppThemeDefault
import app.strings.StringLookup
import java.util.UUID

class DetailPanelDestination(
    private val node: ScreenNode
) {
    @Composable
    operator fun invoke(
        animatedContent: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AppThemeDefault {
            // Throws IllegalStateException when no view model store owner is in composition. A
            // LiveSelectionViewModel the owner already stores is returned unchanged, so the
            // factory found from the id only matters the first time.
            val viewModel: LiveSelectionViewModel = viewModel(
                modelClass = LiveSelectionViewModel::class,
                viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
                    message = StringLookup.lookup(
                        37796
                    )
                ),
                // The node found for the id argument serves as the view model factory
                factory = node.findDestinationById(
                    id = UUID.fromString(
                        backStackEntry.arguments?.getString(
                            /* key = */ StringLookup.lookup(37795)
                        )
                    )
                ),
                extras = CreationExtras.Empty,
            )
            DetailPanel(
                viewModel = viewModel,
                modifier = Modifier.testTag(
                    tag = Route.DetailPanelRoute.fullRoute
                )
            )
        }
    }
}
