/*
 * Draws LoginRoute inside the default theme for one back-stack entry. An EnrollmentViewModel is
 * resolved from the current ViewModelStoreOwner through a factory that
 * NavDestinationUtils.findDestinationById finds for the held ScreenNode and a UUID taken from the
 * entry's arguments. The content is tagged with the ReceiptsRoute route name.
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
import app.dialogs2.LoginRoute
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import auth.enrollment.EnrollmentViewModel
import java.util.UUID

class ThirdScreenContent(
    private val screen: ScreenNode
) {
    /**
     * The route name is read afresh from ReceiptsRoute on each access instead of being stored when
     * the object is constructed.
     */
    private val destinationName: String
        get() = RouteRegistrar.Route.Destinations.ReceiptsRoute.routeName

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            // No extra creation arguments for the ViewModel.
            val savedState: CreationExtras = CreationExtras.Empty
            // Get the current ViewModelStoreOwner; fail if none is provided.
            val ctx = LocalViewModelStoreOwner.current ?: error(StringLookup[46845])
            // A missing UUID argument or malformed UUID text fails inside UUID.fromString before
            // any model is created or looked up.
            val viewModel = viewModel<EnrollmentViewModel>(viewModelStoreOwner = ctx,factory= NavDestinationUtils.findDestinationById(screen,UUID.fromString(entry.arguments?.getString(StringLookup[46844]))),extras = savedState)
            LoginRoute(
                viewModel = viewModel,
                modifier = Modifier.testTag(destinationName)
            )

        }
    }
}
