/*
 * Registers the Home root destination as a composable in a navigation graph. When the destination
 * is composed, it finds the screen node whose UUID comes from the route arguments. It then uses
 * that node as the factory for a ScreenViewModel held by the current ViewModelStoreOwner and shows
 * ShowDialog for it inside AppTheme. A screen view is tracked once each time the destination
 * enters composition.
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
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.onboarding.SameAddressScreen
import app.panel.ScreenViewModel
import app.strings.StringLookup
import app.theme.AppTheme
import app.ui.screen.ShowDialog
import java.util.UUID

/**
 * Defines navigation routes and graph registration for the Home destination.
 *
 * Contains the top-level [Root] destination.
 */
object HomeGraph {

    /**
     * Every Home route shares the first NavRoute argument and differs only in its path.
     */
    sealed class Destination(path: String) : NavRoute(StringLookup.decode(44958), path) {
        data object Root : Destination(StringLookup.decode(35507))
    }

    /** [register] on this builder, as the onboarding graph calls it. */
    fun NavGraphBuilder.registerHome(parentScreenNode: ScreenNode) = register(this, parentScreenNode)

    fun register(navGraphBuilder: NavGraphBuilder, parentScreenNode: ScreenNode) {
        navGraphBuilder.addComposable(Destination.Root) { backStackEntry ->
            AppTheme {
                // Throws IllegalStateException if no ViewModelStoreOwner is provided here.
                val viewModelStoreOwner =
                    LocalViewModelStoreOwner.current ?: error(StringLookup.decode(11923))
                // The view model factory is the screen node whose id is passed in the route arguments
                val screenId = backStackEntry.arguments?.getString(StringLookup.decode(11922))
                // UUID.fromString throws when the argument is missing or is not a valid UUID.
                val screenNode = parentScreenNode.findDestinationById(UUID.fromString(screenId))
                // With a null key the view model is stored under its class's default key, so one
                // ScreenViewModel exists per owner, and the screen node is asked to create it only
                // the first time.
                val screenViewModel = viewModel<ScreenViewModel> (
                    viewModelStoreOwner = viewModelStoreOwner,
                    key = null,
                    extras = CreationExtras.Empty,
                    factory = screenNode
                )
                // The test tag is the full route, so UI tests can find this screen by route.
                ShowDialog(
                    screenViewModel,
                    modifier = Modifier.testTag(Destination.Root.fullRoute)
                )
            }
            // A constant key runs the effect once each time the destination enters composition,
            // not on every recomposition.
            LaunchedEffect(true) {
                SameAddressScreen.trackScreenView()
            }
        }
    }
}
