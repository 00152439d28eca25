/*
 * Renders a destination whose ToggleViewModel comes from a node of screenNode. The node is located
 * by the UUID carried in the back stack entry's arguments, and the view model is scoped to the
 * current ViewModelStoreOwner. ListRoute shows it under AppThemeDefault, and a screen view goes to
 * KycInitialDepositTracker.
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
import app.settings.ui.ListRoute
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui8.ToggleViewModel
import java.util.UUID

/**
 * This class implements the composable function type, so an instance can be passed directly as a
 * destination's content lambda.
 */
internal class AnimatedRouteMContent(
    private val screenNode: ScreenNode,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        AppThemeDefault {
            // A missing owner is a hard failure, reported through error.
            val vmStoreOwner = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(55504))

            // A null or badly formed id makes UUID.fromString throw before any UI is composed.
            val rawDestId = backStackEntry.arguments?.getString(StringLookup.get(55503))
            val destNode = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(rawDestId),
            )

            // CreationExtras.Empty hands the factory no extras, so destNode must build
            // ToggleViewModel from its own state alone.
            val viewModel = viewModel(
                modelClass = ToggleViewModel::class,
                viewModelStoreOwner = vmStoreOwner,
                factory = destNode,
                extras = CreationExtras.Empty,
            )

            ListRoute(
                viewModel,
                modifier = Modifier.testTag(RouteRegistry.Routes.RouteMTestTag.tag),
            )

            // This effect starts when the screen enters composition and is cancelled when it
            // leaves. Its constant key stops recomposition from restarting it.
            LaunchedEffect(true) {
                KycInitialDepositTracker.instance.trackScreenView()
            }
        }
    }
}
