/*
 * Draws an error dialog inside the default theme for one back-stack entry. An EnrollmentViewModel
 * is resolved from the current ViewModelStoreOwner through a factory that
 * NavDestinationUtils.findDestinationById picks for the held ScreenNode and a UUID argument. The
 * entry's JSON-encoded UsageArgs are then decoded, and their usage is copied into the model's
 * selectedStates. Finally DialogContent.showErrorDialog renders the model under the UsageRoute
 * test tag.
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
import app.dialogs2.DialogContent
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.theme.AppThemeDefault
import auth.enrollment.EnrollmentViewModel
import java.util.UUID
import kotlinx.serialization.json.Json

class FourthScreenContent(
    private val screen: ScreenNode
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            val savedState: CreationExtras = CreationExtras.Empty
            val ctx = LocalViewModelStoreOwner.current ?: error(StringLookup[19171])
            val viewModel = viewModel<EnrollmentViewModel>(viewModelStoreOwner = ctx,factory= NavDestinationUtils.findDestinationById(screen,UUID.fromString(entry.arguments?.getString(StringLookup[19169]))),extras = savedState)
                // The route arguments are stored as JSON under the simple name of the args class.
                val arguments = entry.arguments
                val usage = if (arguments != null) {
                    // The key is the nested class's simple name, "UsageArgs". An absent key gives
                    // a null json here rather than an error.
                    val json = arguments.getString(RouteRegistrar.Route.Destinations.UsageRoute.UsageArgs::class.simpleName)
                    val usageArgs = if (json != null) {
                        Json.decodeFromString(RouteRegistrar.Route.Destinations.UsageRoute.UsageArgs.serializer(), json)
                    } else {
                        null
                    }
                    (usageArgs ?: throw IllegalArgumentException(
                        StringLookup[19170] + RouteRegistrar.Route.Destinations.UsageRoute.UsageArgs::class.simpleName
                    )).usage
                } else {
                    null
                }
                // The non-null assertion throws when the entry carried no arguments. Because this
                // runs each time the block recomposes, selectedStates is reset from the route
                // every time.
                viewModel.selectedStates = usage!!
                val destinationName = RouteRegistrar.Route.Destinations.UsageRoute.routeName
                DialogContent.showErrorDialog(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(destinationName)
                )

        }
    }
}
