/*
 * Registers four Compose destinations on a navigation graph. Each destination reads a UUID string
 * argument from its back stack entry and finds the matching ScreenNode under the supplied root. It
 * then obtains a presenter or view model from the current ViewModelStoreOwner, passing that node
 * in the factory position. Finally it renders a screen whose test tag is its route's fullRoute.
 * Three of the destinations also send a one-off tracking event. The Route objects supply the paths
 * given to ComposeNavGraph.addComposable.
 */
package app.navigation21

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.dialog9.AuthScreen
import app.dialog9.BindingsScreen
import app.dialog9.MethodSelectionRoute
import app.dialog9.SecondaryDialogScreen
import app.onboarding2.AccountTypeViewModel
import app.onboarding2.SelectionPresenter
import app.onboarding2.ToggleNotificationsPresenter
import app.onboarding2.ToggleOptionPresenter
import app.registration.tracking.AlternativeMethodTracker
import app.registration.tracking.PersonalAccountConfirmationTracker
import app.registration.tracking.RegistrationMethodSelectionTracker
import app.strings.StringLookup
import app.theme.AppThemeDefault
import auth.AccountType
import java.util.UUID

object AppNavGraph4 {
    /**
     * rootDestination must contain every node whose id can arrive as a navigation argument, since
     * all four lookups search from it.
     */
    fun addDestinations(
        navGraphBuilder: NavGraphBuilder,
        rootDestination: ScreenNode,
    ) {
        ComposeNavGraph.addComposable(navGraphBuilder, Route.ProfileDestination) {
            AppThemeDefault {
                // Composition without a ViewModelStoreOwner fails here with an
                // IllegalStateException carrying the looked-up message, before any lookup or
                // screen runs.
                val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.get(45953)
                }
                // If the argument is missing, fromString receives null and throws. Every
                // navigation to this route must therefore carry a valid UUID string under that
                // argument name.
                val destination = NavDestinationUtils.findDestinationById(
                    rootDestination,
                    UUID.fromString(
                        it.arguments?.getString(StringLookup.get(45952))
                    )
                )
                // The key is null, so the library keys the instance by class name. Returning to
                // this route under the same store owner reuses the existing presenter instead of
                // building a new one from destination.
                val viewModel =
                    viewModel(
                        ToggleNotificationsPresenter::class,
                        vmStoreOwner,
                        null,
                        destination,
                        CreationExtras.Empty,
                    )
                SecondaryDialogScreen(
                    presenter = viewModel,
                    modifier = Modifier.testTag(
                        Route.ProfileDestination.fullRoute,
                    )
                )
            }

            // The constant key makes the event fire once each time this destination enters
            // composition, not on every recomposition. It sits outside the theme block because it
            // needs nothing from it.
            LaunchedEffect(true) {
                PersonalAccountConfirmationTracker.instance.trackScreenView()
            }
        }

        // Follows the same argument, lookup and view model steps as the profile route, but shows
        // AuthScreen and sends no tracking event.
        ComposeNavGraph.addComposable(navGraphBuilder, Route.SettingsDestination) {
            AppThemeDefault {
                val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.get(17647)
                }
                val destination = NavDestinationUtils.findDestinationById(
                    rootDestination,
                    UUID.fromString(
                        it.arguments?.getString(StringLookup.get(17646))
                    )
                )
                val viewModel =
                    viewModel(
                        ToggleOptionPresenter::class,
                        vmStoreOwner,
                        null,
                        destination,
                        CreationExtras.Empty,
                    )
                AuthScreen(
                    presenter = viewModel,
                    modifier = Modifier.testTag(
                        Route.SettingsDestination.fullRoute
                    )
                )
            }
        }

        // The view model is created outside AppThemeDefault so that the LaunchedEffect below,
        // which is also outside the theme block, can read its accountType.
        ComposeNavGraph.addComposable(navGraphBuilder, Route.AccountTypeDestination) {
            val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                StringLookup.get(22182)
            }
            val destination = NavDestinationUtils.findDestinationById(
                rootDestination,
                UUID.fromString(
                    it.arguments?.getString(StringLookup.get(22181))
                )
            )
            val viewModel =
                viewModel(
                    AccountTypeViewModel::class,
                    vmStoreOwner,
                    null,
                    destination,
                    CreationExtras.Empty,
                )
            AppThemeDefault {
                BindingsScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Route.AccountTypeDestination.fullRoute)
                )
            }

            // Track screen loaded
            LaunchedEffect(true) {
                // The account type is read once, when the effect starts. Any type other than the
                // three listed sends no event.
                when (viewModel.accountType) {
                    AccountType.JUNIOR -> RegistrationMethodSelectionTracker.instance.openJuniorMethodSelection()
                    AccountType.BUSINESS -> RegistrationMethodSelectionTracker.instance.openBusinessMethodSelection()
                    AccountType.PERSONAL_ACCOUNTS_ONLY -> RegistrationMethodSelectionTracker.instance.openPersonalAccountOnlyMethodSelection()
                    else -> Unit
                }
            }
        }

        // Same lookup pattern, backed by SelectionPresenter and rendered through
        // MethodSelectionRoute.
        ComposeNavGraph.addComposable(navGraphBuilder, Route.SummaryDestination) {
            AppThemeDefault {
                val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.get(38935)
                }
                val destination = NavDestinationUtils.findDestinationById(
                    rootDestination,
                    UUID.fromString(
                        it.arguments?.getString(StringLookup.get(38934))
                    )
                )
                val viewModel =
                    viewModel(
                        SelectionPresenter::class,
                        vmStoreOwner,
                        null,
                        destination,
                        CreationExtras.Empty,
                    )
                MethodSelectionRoute(
                    presenter = viewModel,
                    modifier = Modifier.testTag(Route.SummaryDestination.fullRoute)
                )
            }

            // Track screen view
            LaunchedEffect(true) {
                // Fires once when the summary destination enters composition, after the route
                // content is set up.
                AlternativeMethodTracker.instance.showAlternativeMethod()
            }
        }
    }

    /**
     * Every route shares the same first NavRoute argument and differs only in its path. Each
     * route's fullRoute is reused as the test tag of its screen.
     */
    sealed class Route(path: String) : NavRoute(StringLookup.get(22394), path) {
        object ProfileDestination : Route(StringLookup.get(23021))
        object SettingsDestination : Route(StringLookup.get(22813))
        object AccountTypeDestination : Route(StringLookup.get(23033))
        object SummaryDestination : Route(StringLookup.get(22793))
    }
}
