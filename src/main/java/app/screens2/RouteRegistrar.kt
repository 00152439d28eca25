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
import app.blocking3.TextInputViewModel
import app.cardmanagement.CardGeoBlockSuccessTracker
import app.cardmanagement.CardGeoBlockTracker
import app.cardmanagement.CardReplacementScreen
import app.datefilter.DateFilterSummaryViewModel
import app.datefilter.DateFilterViewModel
import app.dialogs3.ToggleDialogs
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup
import app.summary.MenuComponents
import app.theme.AppThemeDefault
import app.ui.notice.DatePickerScreen
import app.ui.notice.NoticeComposables
import ui.viewmodel2.OptionsViewModel
import java.util.UUID

/**
 * Holds one invokable destination class per screen; each is called as a composable with the
 * animation scope and back-stack entry.
 */
class RouteRegistrar {

    /**
     * Renders one back-stack entry: resolves its destination from the id argument, obtains the
     * view model through it and shows the screen inside the default theme.
     */
    class GScreenDestination(private val screenNode: ScreenNode) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            AppThemeDefault {
                // Empty extras mean the factory receives no creation extras from this call site.
                val creationExtras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                // This check runs before the argument is parsed and before any view model is
                // requested, so a missing owner fails first.
                if (owner == null) {
                    throw IllegalStateException(StringLookup.decode(0x6324).toString())
                }
                // A missing argument makes UUID.fromString fail
                val destinationId = UUID.fromString(entry.arguments?.getString(StringLookup.decode(0x6323)))
                // The id parsed from the entry selects which destination under screenNode supplies
                // the view model factory.
                val destination = NavDestinationUtils.findDestinationById(screenNode, destinationId)
                // The view model lives in owner's store, so recompositions get the same instance
                // while owner lives; destination serves as the factory only when no instance
                // exists yet.
                val viewModel: DateFilterViewModel = viewModel(
                    factory = destination,
                    extras = creationExtras,
                    viewModelStoreOwner = owner,
                )

                DatePickerScreen.CalendarRoute(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destinations.StatementsRoute.route.fullRoute),
                )

                // key1 is a constant, so the effect runs once each time this destination enters
                // composition, not on every recomposition; leaving and re-entering the screen runs
                // it again.
                LaunchedEffect(key1 = true) {
                    CardGeoBlockTracker.trackGeoBlockShown()
                }
            }
        }
    }

    /**
     * Same steps as GScreenDestination, with the summary view model and retry notice.
     */
    class HScreenDestination(private val screenNode: ScreenNode) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            AppThemeDefault {
                val creationExtras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException(StringLookup.decode(0xB75C).toString())
                }
                val destinationId = UUID.fromString(entry.arguments?.getString(StringLookup.decode(0xB75B)))
                val destination = NavDestinationUtils.findDestinationById(screenNode, destinationId)
                val viewModel: DateFilterSummaryViewModel = viewModel(
                    factory = destination,
                    extras = creationExtras,
                    viewModelStoreOwner = owner,
                )

                NoticeComposables.RetryNotice(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destinations.NotificationsRoute.route.fullRoute),
                )

                LaunchedEffect(key1 = true) {
                    CardGeoBlockSuccessTracker.logGeoBlockSuccess()
                }
            }
        }
    }

    class IScreenDestination(private val screenNode: ScreenNode) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            AppThemeDefault {
                val creationExtras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException(StringLookup.decode(0x4B0F).toString())
                }
                val destinationId = UUID.fromString(entry.arguments?.getString(StringLookup.decode(0x4B0E)))
                val destination = NavDestinationUtils.findDestinationById(screenNode, destinationId)
                val viewModel: OptionsViewModel = viewModel(
                    factory = destination,
                    extras = creationExtras,
                    viewModelStoreOwner = owner,
                )

                MenuComponents.MenuScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destinations.AlertsRoute.route.fullRoute),
                )

                // Runs once per entry into composition, as in the other destinations.
                LaunchedEffect(key1 = true) {
                    CardReplacementScreen.instance.navigate()
                }
            }
        }
    }

    class FScreenDestination(private val screenNode: ScreenNode) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
            AppThemeDefault {
                val creationExtras = CreationExtras.Empty
                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException(StringLookup.decode(0xCCD3).toString())
                }
                val destinationId = UUID.fromString(entry.arguments?.getString(StringLookup.decode(0xCCD2)))
                val destination = NavDestinationUtils.findDestinationById(screenNode, destinationId)
                val viewModel: TextInputViewModel = viewModel(
                    factory = destination,
                    extras = creationExtras,
                    viewModelStoreOwner = owner,
                )

                ToggleDialogs.ObservedToggle(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destinations.ProfileRoute.route.fullRoute),
                )

                LaunchedEffect(
                    key1 = true,
                    block = {},
                )
            }
        }
    }
}
