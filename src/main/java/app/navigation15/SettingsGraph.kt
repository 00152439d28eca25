/*
 * Adds the Settings root destination to a navigation graph. When composed, it finds the screen
 * node named by a UUID in the route arguments and passes it as the factory for a StatusViewModel
 * held by the current ViewModelStoreOwner. The panel is shown inside AppTheme, and a screen view
 * is tracked once each time the destination enters composition.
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
import app.onboarding.tracking.ConfirmationTracker
import app.panel.StatusViewModel
import app.strings.StringLookup
import app.theme.AppTheme
import app.ui.screen.showPanel
import java.util.UUID

/**
 * Defines navigation routes and graph registration for the Settings destination.
 *
 * Contains the top-level [Root] destination.
 */
object SettingsGraph {

    /**
     * All Settings routes share the first NavRoute argument and differ only in their path.
     */
    sealed class Destination(path: String) : NavRoute(StringLookup.decode(16261), path) {
        data object Root : Destination(StringLookup.decode(18008))
    }

    /**
     * Registers the Settings navigation graph with the provided [NavGraphBuilder].
     */
    fun register(navGraphBuilder: NavGraphBuilder, parentScreenNode: ScreenNode) {
        navGraphBuilder.addComposable(route = Destination.Root) { entry ->
            AppTheme {
                // Composing this destination without a ViewModelStoreOwner throws
                // IllegalStateException.
                val viewModelStoreOwner =
                    LocalViewModelStoreOwner.current ?: error(StringLookup.decode(52886))
                // The view model factory is the screen node whose id is passed in the route arguments
                val screenId = entry.arguments?.getString(StringLookup.decode(52885))
                // A missing or malformed id makes UUID.fromString throw, so the screen cannot be
                // shown.
                val screenNode = parentScreenNode.findDestinationById(UUID.fromString(screenId))
                // With a null key and the default key for StatusViewModel, the owner keeps a
                // single instance, and the factory is used only when none exists yet.
                val panelViewModel = viewModel<StatusViewModel> (
                    viewModelStoreOwner = viewModelStoreOwner,
                    key = null,
                    extras = CreationExtras.Empty,
                    factory = screenNode
                )
                // Tagging with the full route lets UI tests find the panel.
                showPanel(
                    panelViewModel,
                    modifier = Modifier.testTag(Destination.Root.fullRoute)
                )
            }
            // Because the key never changes, tracking runs when the destination enters composition
            // and not again on recomposition.
            LaunchedEffect(key1 = true) {
                ConfirmationTracker.trackScreenView()
            }
        }
    }
}
