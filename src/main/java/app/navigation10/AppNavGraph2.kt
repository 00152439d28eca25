/*
 * Registers three navigation destinations on a NavGraphBuilder and defines the route objects that
 * key them. Each destination reads an identifier argument from its back stack entry, parses it as
 * a UUID and asks the supplied ScreenNode for a factory, which builds the screen's ViewModel in
 * the nearest ViewModelStoreOwner. The screen is drawn inside a theme wrapper and tagged with the
 * route's fullRoute for tests. A one-shot effect then reports a screen view to analytics.
 */
package app.navigation10

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.analytics.AnalyticsScreen
import app.analytics.review.ReviewTracking
import app.analytics.review.StatusTracking
import app.analytics.review.SuccessTracking
import app.banking.session.ScreenNode
import app.browse2.PageViewModel
import app.browse2.SignInViewModel
import app.browse2.StatusViewModel
import app.navigation.base.NavRoute
import app.navigation13.composable
import app.navigation13.findDestinationById
import app.permission.PermissionViewModel
import app.settings.LogoutScreen
import app.settings.SearchDialogScreen
import app.settings.SettingsScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.theme.ThemedContent
import java.util.UUID

object AppNavGraph2 {

    /**
     * This is an extension on NavGraphBuilder, so it must run inside a navigation graph builder
     * scope. Every factory used below comes from screenDestination.
     */
    fun NavGraphBuilder.registerRoutes(screenDestination: ScreenNode) {

        composable(Destination.FirstDestination) { backstackEntry ->
            ThemedContent {
                // Obtain nearest ViewModelStoreOwner
                val owner = LocalViewModelStoreOwner.current
                    ?: error(StringLookup.get(51444))

                // The argument must be present and be a well-formed UUID string, because
                // UUID.fromString throws otherwise.
                val destFac = screenDestination.findDestinationById(
                    UUID.fromString(
                        backstackEntry.arguments?.getString(
                            StringLookup.get(51443)
                        )
                    )
                )

                // With the owner passed explicitly, the ViewModel lives in that store.
                // Recomposition gets back the cached instance instead of calling the factory
                // again. CreationExtras.Empty means the factory receives no default extras.
                val viewModel = viewModel<SignInViewModel>(owner, factory = destFac, extras = CreationExtras.Empty)

                SearchDialogScreen.SearchDialog(viewModel, Modifier.testTag(Destination.FirstDestination.fullRoute))
            }
            // The constant key makes the screen view be tracked once when this destination enters
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                AnalyticsScreen.SIGN_IN.trackScreenView()
            }
        }

        composable(Destination.SecondDestination) { backstackEntry ->
            // Obtain nearest ViewModelStoreOwner
            val owner = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(34409))

            val destFac = screenDestination.findDestinationById(
                UUID.fromString(
                    backstackEntry.arguments?.getString(
                        StringLookup.get(34408)
                    )
                )
            )

            val viewModel = viewModel<PageViewModel>(owner, factory = destFac, extras = CreationExtras.Empty)
            AppThemeDefault() {
                SettingsScreen(viewModel, Modifier.testTag(Destination.SecondDestination.fullRoute))
            }
            LaunchedEffect(true) {
                // isBookmarked is read once when the effect starts, so later bookmark changes are
                // not reported here.
                SuccessTracking.trackScreenView(viewModel.isBookmarked())
            }
        }

        composable(Destination.ThirdDestination) { backstackEntry ->

            // Obtain nearest ViewModelStoreOwner
            val owner = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(34574))

            val statusFactory = screenDestination.findDestinationById(
                UUID.fromString(
                    backstackEntry.arguments?.getString(
                        StringLookup.get(34575)
                    )
                )
            )
            val statusViewModel = viewModel<StatusViewModel>(owner, factory = statusFactory, extras = CreationExtras.Empty)

            val permissionOwner = LocalViewModelStoreOwner.current
                ?: error(StringLookup.get(34574))

            // This lookup uses the same argument key as the status factory above, so the one
            // resolved factory has to create both StatusViewModel and PermissionViewModel. The two
            // share an owner but are stored apart by their class.
            val permissionFactory = screenDestination.findDestinationById(
                UUID.fromString(
                    backstackEntry.arguments?.getString(
                        StringLookup.get(34575)
                    )
                )
            )
            val permissionViewModel = viewModel<PermissionViewModel>(permissionOwner, factory = permissionFactory, extras = CreationExtras.Empty)
            AppThemeDefault() {
                LogoutScreen(
                    statusViewModel,
                    permissionViewModel,
                    Modifier.testTag(Destination.ThirdDestination.fullRoute)
                )
            }
            LaunchedEffect(true) {
                // closeOnDone is read at the moment the effect starts and passed as the tracked
                // value.
                StatusTracking.trackScreenView(statusViewModel.closeOnDone)
            }
        }
    }

    /**
     * Each subclass passes its own route segment to NavRoute, together with a first argument that
     * all of them share. The object itself is what composable receives, and its fullRoute doubles
     * as the screen's test tag.
     */
    sealed class Destination(r: String) : NavRoute(StringLookup.get(34373), r) {
        data object FirstDestination : Destination(StringLookup.get(23041)) {
            /**
             * toString returns its own StringLookup entry, which is independent of the route
             * string passed to the constructor.
             */
            override fun toString(): String {
                return StringLookup.get(23042)

            }
        }

        data object SecondDestination : Destination(StringLookup.get(23053)) {
            override fun toString(): String {
                return StringLookup.get(23054)

            }
        }

        data object ThirdDestination : Destination(StringLookup.get(23019)) {
            override fun toString(): String {
                return StringLookup.get(23020)

            }
        }
    }
}
