/*
 * Draws RetryDialog inside the default theme for one back-stack entry. A LimitViewModel is
 * obtained from the current ViewModelStoreOwner with a factory that
 * NavDestinationUtils.findDestinationById resolves from the held ScreenNode and a UUID in the
 * entry's arguments. The dialog is tagged with the GoalsRoute route name.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.dialog7.RetryDialog
import app.limit.LimitViewModel
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

class SecondScreenContent(
    private val screen: ScreenNode
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            // No extra creation arguments for the ViewModel.
            val savedState: CreationExtras = CreationExtras.Empty
            // Get the current ViewModelStoreOwner; fail if none is provided.
            val ctx = LocalViewModelStoreOwner.current ?: error(StringLookup[25625])
            // No key is given, so the model is stored under its class in ctx's store. Any other
            // LimitViewModel request against the same owner receives this same instance, and the
            // factory runs only when none exists yet.
            val viewModel = viewModel<LimitViewModel>(viewModelStoreOwner = ctx,factory= NavDestinationUtils.findDestinationById(screen,UUID.fromString(entry.arguments?.getString(StringLookup[25624]))) ,extras = savedState)
           RetryDialog(
                limitViewModel = viewModel,
                modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.GoalsRoute.routeName)
            )
        }
    }
}
