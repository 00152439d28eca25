/*
 * Renders the detail destination: it builds a DetailViewModel from the node matching the entry's
 * id argument, shows it inside the default app theme with the detail route as test tag, and
 * reports the nationalities screen view once per entry into composition.
 */
package navigation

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
import app.navigation13.findDestinationById
import app.onboarding.kyc.KycAdditionalNationalitiesTracker
import app.settings.ui.showScreen
import app.theme.AppThemeDefault
import app.ui8.DetailViewModel
import app.strings.StringLookup
import java.util.UUID

class DetailViewDestination(private val node: ScreenNode) {
    @Composable
    operator fun invoke(
        animatedContent: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AppThemeDefault {
            // Scoped to the current view model store owner, so recomposition gets the same
            // instance; with no owner it fails through error, and a missing or malformed id
            // argument makes UUID.fromString throw.
            val viewModel: DetailViewModel = viewModel(
                modelClass = DetailViewModel::class,
                viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
                    message = StringLookup.lookup(13537)
                ),
                // The node found for the id argument serves as the view model factory
                factory = node.findDestinationById(
                    id = UUID.fromString(
                        backStackEntry.arguments?.getString(
                            /* key = */ StringLookup.lookup(13536)
                        )
                    )
                ),
                extras = CreationExtras.Empty
            )
            // Using the route string as test tag lets UI tests find this screen.
            showScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(
                    tag = Route.DetailViewRoute.fullRoute
                )
            )
            // The constant key stops recomposition from rerunning the effect; it runs again only
            // when this destination re-enters composition.
            LaunchedEffect(true) {
                KycAdditionalNationalitiesTracker.showNationalitiesScreen()
            }
        }
    }
}
