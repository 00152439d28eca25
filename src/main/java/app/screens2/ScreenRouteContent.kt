/*
 * Shows a contactless sheet inside the default theme, backed by a ContactlessViewModel from the
 * current view model store owner. The view model's factory is the destination found in the screen
 * node by the UUID in the entry's arguments. A tracking event for the sheet being shown is sent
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
import app.banking.session.ScreenNode
import app.cardmanagement.CardContactlessTracker
import app.navigation13.NavDestinationUtils
import app.payment.ui.showSheet
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID
import payment.contactless.ContactlessViewModel

internal class ScreenRouteContent(
    private val screenNode: ScreenNode,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            // Throws IllegalStateException if no ViewModelStoreOwner is in the composition, and
            // the UUID parse below throws likewise on a missing or malformed argument.
            val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                bk_2.a(32778)
            }
            val destinationEntity = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(entry.arguments?.getString(bk_2.a(32777)))
            )
            val viewModel = viewModel<ContactlessViewModel>(
                viewModelStoreOwner = viewModelStore,
                key = null,
                factory = destinationEntity,
                extras = CreationExtras.Empty
            )

            showSheet(viewModel,
                modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.CardsRoute.fullRoute),
            )

            // This effect sits inside the theme block, and its constant key still limits it to one
            // run per entry into composition.
            LaunchedEffect(true) {
                CardContactlessTracker.trackContactlessShown()
            }
        }
    }
}
