/*
 * Builds the content of one navigation destination. It reads a UUID argument from the back stack
 * entry and finds the matching node under screenNode. That node serves as the factory for a
 * TextViewModel, which LegacySettingsScreen renders inside AppThemeDefault.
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
import app.onboarding.kyc.KycInitialDepositTracker
import app.settings.ui.LegacySettingsScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui8.TextViewModel
import java.util.UUID

internal class AnimatedRouteLContent(
    private val screenNode: ScreenNode,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        AppThemeDefault {
            // Throws IllegalStateException, with a message taken from StringLookup, when no
            // ViewModelStoreOwner is provided, since the view model cannot be scoped without one.
            val vmStoreOwner = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(24314))

            // UUID.fromString throws if this argument is missing or malformed.
            val rawDestId = backStackEntry.arguments?.getString(StringLookup.get(24313))
            val destNode = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(rawDestId),
            )

            // On recomposition the store returns the existing instance, so destNode acts as the
            // factory only once per owner.
            val viewModel = viewModel(
                modelClass = TextViewModel::class,
                viewModelStoreOwner = vmStoreOwner,
                factory = destNode,
                extras = CreationExtras.Empty,
            )

            LegacySettingsScreen.bindScreen(
                viewModel,
                modifier = Modifier.testTag(RouteRegistry.Routes.RouteLTestTag.tag),
            )

            // Because the key is constant, trackScreenView runs once each time the screen enters
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                KycInitialDepositTracker.instance.trackScreenView()
            }
        }
    }
}
