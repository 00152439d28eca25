/*
 * Registers two Compose destinations that share one route prefix, and each one shows a consent
 * screen. Each entry reads a UUID argument and finds the matching node under root. It then uses
 * what that lookup returns as the factory for its view model, scoped to the current
 * ViewModelStoreOwner. Finally it renders the screen inside the default theme, tagged with its
 * full route.
 */
package app.navigation17

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import biometric.consent.ui.BiometricConsentViewModel
import biometric.consent.ui.ConfirmConsentViewModel
import ui.consent.ConsentScreen
import ui.consent.ContactlessScreen
import java.util.UUID

object NavGraphSetup {

    /**
     * Both destinations take the same prefix and differ only in path, so fullRoute tells them
     * apart.
     */
    sealed class Destination(path: String) : NavRoute(StringLookup.a(37976), path) {
        object PrimaryDestination : Destination(StringLookup.a(13272))
        object SecondaryDestination : Destination(StringLookup.a(13664))
    }

    fun registerDestinations(builder: NavGraphBuilder, root: ScreenNode) {
        ComposeNavGraph.addComposable(builder, Destination.PrimaryDestination) { entry ->
            AppThemeDefault {
                val extras = CreationExtras.Empty
                // Composing without a ViewModelStoreOwner fails at once through error.
                val owner = LocalViewModelStoreOwner.current
                    ?: error(StringLookup.a(42665))
                // If the argument is missing, UUID.fromString receives null and throws; a
                // malformed value throws as well.
                val factory = NavDestinationUtils
                    .findDestinationById(root, UUID.fromString(entry.arguments?.getString(StringLookup.a(42664))))
                // The view model is stored in owner, so recomposing the same entry returns the
                // same instance. Extras are empty, so the factory must build the model without any
                // creation extras.
                val viewModel: BiometricConsentViewModel =
                    viewModel(viewModelStoreOwner = owner, factory = factory, extras = extras)
                ConsentScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destination.PrimaryDestination.fullRoute)
                )
            }
        }
        ComposeNavGraph.addComposable(builder, Destination.SecondaryDestination) { entry ->
            AppThemeDefault {
                val extras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                    ?: error(StringLookup.a(18530))
                // Same lookup as the primary destination, but reading its own argument key.
                val factory = NavDestinationUtils
                    .findDestinationById(root, UUID.fromString(entry.arguments?.getString(StringLookup.a(18529))))
                val viewModel: ConfirmConsentViewModel =
                    viewModel(viewModelStoreOwner = owner, factory = factory, extras = extras)
                ContactlessScreen(
                    modifier = Modifier.testTag(Destination.SecondaryDestination.fullRoute),
                    viewModel = viewModel
                )
            }
        }
    }
}
