/*
 * Shows the date picker screen for a back stack entry fixed at construction. A PeriodViewModel
 * backs the screen, and its factory is the destination found in the screen node by the UUID in the
 * entry's arguments. No theme wrapper or launched effect is applied.
 */
package app.screens2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.datepicker5.datePickerScreen
import app.navigation13.NavDestinationUtils
import app.period.PeriodViewModel
import app.strings.bk_2
import java.util.UUID

internal class ListRouteViewModelContent(
    private val screenNode: ScreenNode,
    private val entry: NavBackStackEntry
) {

    @Composable
    operator fun invoke() {
        val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
            bk_2.a(30258)
        }
        val destinationEntity = NavDestinationUtils.findDestinationById(
            screenNode,
            UUID.fromString(entry.arguments?.getString(bk_2.a(30257)))
        )
        // The factory runs only when the owner's store lacks a PeriodViewModel, and a missing or
        // malformed UUID argument throws before this call.
        val viewModel = viewModel<PeriodViewModel>(
            viewModelStoreOwner = viewModelStore,
            key = null,
            factory = destinationEntity,
            extras = CreationExtras.Empty
        )

        datePickerScreen(viewModel,
            modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.SupportRoute.fullRoute)
        )
    }
}
