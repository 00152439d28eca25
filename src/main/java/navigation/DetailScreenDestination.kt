/*
 * Shows DetailScreen for a navigation back stack entry inside AppThemeDefault and reports the
 * outgoing screen to KycForeignTransactionCountriesTracker. A LiveSelectionViewModel is obtained
 * from the current view model store owner. It is built by the destination that the node finds for
 * the entry's id argument, then passed to DetailScreen with a test tag taken from the route.
 */
package navigation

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
import app.navigation13.findDestinationById
import app.selection2.LiveSelectionViewModel
import app.settings.ui.DetailScreen
import app.theme.AppThemeDefault
import app.onboarding.kyc.KycForeignTransactionCountriesTracker
import app.strings.StringLookup
import java.util.UUID

class DetailScreenDestination(private val node: ScreenNode) {
    @Composable
    operator fun invoke(
        animatedContent: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AppThemeDefault {
            // The id argument must be a UUID string: a missing or malformed value makes
            // UUID.fromString throw. A missing owner makes error throw IllegalStateException with
            // the looked-up message.
            val viewModel: LiveSelectionViewModel = viewModel(
                modelClass = LiveSelectionViewModel::class,
                viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
                    message = StringLookup.lookup(
                        32942
                    )
                ),
                // The node found for the id argument serves as the view model factory
                factory = node.findDestinationById(
                    id = UUID.fromString(
                        backStackEntry.arguments?.getString(
                            /* key = */ StringLookup.lookup(32941)
                        )
                    )
                ),
                extras = CreationExtras.Empty,
            )
            DetailScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(
                    tag = Route.DetailScreenRoute.fullRoute
                )
            )
            // The constant key runs the tracker call once when this content enters composition
            // rather than on every recomposition, and the call is cancelled if the content leaves
            // first.
            LaunchedEffect(true) {
                KycForeignTransactionCountriesTracker.showOutgoingScreen()
            }
        }
    }
}
