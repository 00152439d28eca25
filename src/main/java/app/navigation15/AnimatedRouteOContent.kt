/*
 * Supplies a navigation destination that shows ContentScreen2.ContentRoute. The destination's
 * UUID, read from the back stack arguments, selects a node under screenNode. That node is the
 * factory for a DetailViewModel2 held in the current ViewModelStoreOwner.
 * KycInitialDepositAmountTracker.showScreen is called once the content is in composition.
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
import app.onboarding.kyc.KycInitialDepositAmountTracker
import app.settings.ui.ContentScreen2
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui8.DetailViewModel2
import java.util.UUID

internal class AnimatedRouteOContent(
    private val screenNode: ScreenNode,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        AppThemeDefault {
            // Without an owner, error throws IllegalStateException carrying the message from
            // StringLookup.
            val vmStoreOwner = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(32929))

            // If the arguments or this key are absent, rawDestId is null and UUID.fromString
            // throws.
            val rawDestId = backStackEntry.arguments?.getString(StringLookup.get(32928))
            val destNode = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(rawDestId),
            )

            // Later recompositions get the stored DetailViewModel2 back, so destNode's factory
            // runs once per owner.
            val viewModel = viewModel(
                modelClass = DetailViewModel2::class,
                viewModelStoreOwner = vmStoreOwner,
                factory = destNode,
                extras = CreationExtras.Empty,
            )

            ContentScreen2.ContentRoute(
                viewModel,
                modifier = Modifier.testTag(RouteRegistry.Routes.RouteOTestTag.tag),
            )

            // This call runs once per entry into composition and is cancelled if the screen leaves
            // before it completes.
            LaunchedEffect(true) {
                KycInitialDepositAmountTracker.showScreen()
            }
        }
    }
}
