/*
 * Shows the security settings screen inside the default theme, driven by a FeedViewModel from the
 * current view model store owner. The view model's factory is the destination found in the screen
 * node by the UUID read from the entry's arguments. A user settings menu analytics event is sent
 * when the route enters composition.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.screens.UserSettingsAnalytics
import app.banking.session.ScreenNode
import app.navigation13.NavDestinationUtils
import app.security.settings.SecuritySettingsScreen
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID
import shortcuts.FeedViewModel

internal class ScaffoldRouteContent(
    private val screenNode: ScreenNode
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                bk_2.a(10125)
            }
            val destinationEntity = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(entry.arguments?.getString(bk_2.a(10124)))
            )
            // The destination factory is used only on first creation, and later recompositions
            // receive the stored FeedViewModel.
            val viewModel = viewModel<FeedViewModel>(
                viewModelStoreOwner = viewModelStore,
                key = null,
                factory = destinationEntity,
                extras = CreationExtras.Empty
            )

            SecuritySettingsScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.BillsRoute.fullRoute)
            )
        }
        // The constant key makes the analytics call fire once per entry into composition rather
        // than on each recomposition, and it runs outside the theme block.
        LaunchedEffect(true) {
            UserSettingsAnalytics.trackUserSettingsMenu()
        }
    }
}
