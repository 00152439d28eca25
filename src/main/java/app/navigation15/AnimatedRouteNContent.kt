/*
 * Provides the composable content for a route shown with ContentPanels.renderStatePanel. A UUID is
 * taken from the entry's arguments and resolved against screenNode. The resulting node then acts
 * as the factory for a DetailViewModel3 held by the current ViewModelStoreOwner. Once composed,
 * KycInitialDepositSourceTracker is told the screen was shown.
 */
package app.navigation15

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
import app.navigation13.NavDestinationUtils
import app.onboarding.kyc.KycInitialDepositSourceTracker
import app.settings.ui.ContentPanels
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui8.DetailViewModel3
import java.util.UUID

internal class AnimatedRouteNContent(
    private val screenNode: ScreenNode,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        AppThemeDefault {
            // Composing this screen without a ViewModelStoreOwner in scope stops with
            // IllegalStateException.
            val vmStoreOwner = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(352))

            // The argument key is looked up through StringLookup, so it must match the key under
            // which the route stores the id. A missing value throws in UUID.fromString.
            val rawDestId = backStackEntry.arguments?.getString(StringLookup.get(351))
            val destNode = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(rawDestId),
            )

            // The view model is created by destNode the first time only; after that, the owner's
            // store returns the same instance.
            val viewModel = viewModel(
                modelClass = DetailViewModel3::class,
                viewModelStoreOwner = vmStoreOwner,
                factory = destNode,
                extras = CreationExtras.Empty,
            )

            ContentPanels.renderStatePanel(
                viewModel,
                modifier = Modifier.testTag(RouteRegistry.Routes.RouteNTestTag.tag),
            )

            // The constant key stops showScreen from repeating on recomposition. It runs again
            // only after the screen re-enters composition.
            LaunchedEffect(true) {
                KycInitialDepositSourceTracker.showScreen()
            }
        }
    }
}
