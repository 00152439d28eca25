/*
 * Registers five composable destinations on a navigation graph and defines the sealed route
 * objects that key them. Each destination reads an ID argument from its back stack entry and
 * parses it as a UUID. It looks up the matching node under the rootDestination given to addScreens
 * and uses that node as the factory for a screen-specific ViewModel taken from the current
 * ViewModelStoreOwner. That ViewModel drives a screen tagged with the route's fullRoute, and a
 * once-only effect then calls a tracker hook. The amount destination also decodes a JSON route
 * argument before anything else is composed.
 */
package app.navigation19

import analytics2.AuthorisationTracker
import analytics2.ConsentTracker
import analytics2.LoginScreenRoute
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.finance.CurrencyAmount
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.payment.BankPaymentSession
import app.payment.CardPaymentSession
import app.payment.ClosableViewModel
import app.payment.LoginViewModel
import app.payment.PaymentFlowViewModel
import app.reminder.ui.AccountRoute
import app.reminder.ui.ErrorScreen
import app.reminder.ui.ReminderDetailRoute
import app.reminder.ui.showHistoryScreen
import app.reminder.ui.showSyncScreen
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.banking.session.ScreenNode
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.theme.ThemeHost.ThemedContent
import java.util.UUID

object AppNavGraph {
    /**
     * Each subclass passes its own looked-up route text to NavRoute, together with one first
     * argument that every screen shares.
     */
    sealed class Screen(
        route: String,
    ) : NavRoute(StringLookup.lookup(33816), route) {
        data object AmountScreen : Screen(StringLookup.lookup(37644)) {
            /**
             * Serializable so it can travel in the back stack arguments as a JSON string; the
             * amount destination decodes it and hands its amount to ErrorScreen.
             */
            @Serializable
            data class AmountRoute(
                val amount: CurrencyAmount
            ) : NavArgumentBase
        }

        data object HomeScreen : Screen(StringLookup.lookup(37636))
        data object DetailsScreen : Screen(StringLookup.lookup(37661))
        data object SettingsScreen : Screen(StringLookup.lookup(37653))
        data object ProfileScreen : Screen(StringLookup.lookup(36359))
    }

    /**
     * rootDestination is the tree searched for the node whose ID arrives as a route argument, so
     * it must hold a node for every ID that is navigated with.
     */
    fun NavGraphBuilder.addScreens(rootDestination: ScreenNode) {
        addComposable(
            route = Screen.HomeScreen,
        ) { navBackStackEntry ->
            ThemedContent {
                // Fails at once with the looked-up message when no ViewModelStoreOwner is
                // provided, because viewModel() below needs one to hold its instance.
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(15329) }
                // A missing ID argument passes null to UUID.fromString, and malformed text is
                // rejected by it, so either case throws during composition before any ViewModel is
                // built.
                val node = rootDestination.findDestinationById(
                    UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(15328)))
                )
                // With key null the instance is stored under the class's default key in owner, so
                // node serves as the factory only while that store has no LoginViewModel yet;
                // later recompositions get the same instance back.
                val viewModel = viewModel<LoginViewModel>(
                    viewModelStoreOwner = owner,
                    key = null,
                    factory = node,
                    extras = CreationExtras.Empty,
                )

                showSyncScreen(
                    viewModel = viewModel,
                    modifier = Modifier
                        .testTag(
                            Screen.HomeScreen.fullRoute,
                        ),
                )
            }

            // The constant key makes this run once when the entry enters composition, not again on
            // recomposition; it sits beside the themed content rather than inside it.
            LaunchedEffect(true) {
                LoginScreenRoute.INSTANCE.onScreenCreated()
            }
        }
        // Repeats the home steps with its own argument key, PaymentFlowViewModel and history
        // screen.
        addComposable(
            route = Screen.DetailsScreen,
        ) { navBackStackEntry ->
            ThemedContent {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(39357) }
                val node = rootDestination.findDestinationById(
                    UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(39356)))
                )
                val viewModel = viewModel<PaymentFlowViewModel>(
                    viewModelStoreOwner = owner,
                    key = null,
                    factory = node,
                    extras = CreationExtras.Empty,
                )

                showHistoryScreen(
                    viewModel = viewModel,
                    modifier = Modifier
                        .testTag(
                            Screen.DetailsScreen.fullRoute,
                        ),
                )
            }

            LaunchedEffect(true) {
                LoginScreenRoute.INSTANCE.onScreenCreated()
            }
        }
        // From here on the destinations wrap their content in AppThemeDefault instead of
        // ThemedContent, while the owner, node and ViewModel steps stay the same.
        addComposable(
            route = Screen.ProfileScreen,
        ) { navBackStackEntry ->
            AppThemeDefault {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(1385) }
                val node = rootDestination.findDestinationById(
                    UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(1384)))
                )
                val viewModel = viewModel<CardPaymentSession>(
                    viewModelStoreOwner = owner,
                    key = null,
                    factory = node,
                    extras = CreationExtras.Empty,
                )

                AccountRoute(
                    viewModel = viewModel,
                    modifier = Modifier
                        .testTag(
                            Screen.ProfileScreen.fullRoute,
                        ),
                )
            }

            LaunchedEffect(true) {
                ConsentTracker.showConsent()
            }
        }
        addComposable(
            route = Screen.SettingsScreen,
        ) { navBackStackEntry ->
            AppThemeDefault {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(34414) }
                val node = rootDestination.findDestinationById(
                    UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(34413)))
                )
                val viewModel = viewModel<BankPaymentSession>(
                    viewModelStoreOwner = owner,
                    key = null,
                    factory = node,
                    extras = CreationExtras.Empty,
                )

                ReminderDetailRoute(
                    session = viewModel,
                    modifier = Modifier
                        .testTag(
                            Screen.SettingsScreen.fullRoute,
                        ),
                )
            }

            LaunchedEffect(true) {
                ConsentTracker.showPayment()
            }
        }
        // Passes AmountRoute's class as routeClass, and the body reads that argument back out of
        // the arguments bundle as JSON.
        addComposable(
            route = Screen.AmountScreen,
            routeClass = Screen.AmountScreen.AmountRoute::class,
        ) { navBackStackEntry ->
            // The route argument is stored as JSON under the class's simple name
            val amountRoute = requireNotNull(
                navBackStackEntry.arguments?.let { arguments ->
                    val serializer = Screen.AmountScreen.AmountRoute.serializer()
                    // Null arguments fail requireNotNull with its looked-up message, and a bundle
                    // without this key throws the looked-up text followed by the class name.
                    // Malformed JSON throws from decodeFromString.
                    val string = arguments.getString(Screen.AmountScreen.AmountRoute::class.simpleName)
                    string?.let { Json.decodeFromString(serializer, it) }
                        ?: throw IllegalArgumentException(
                            StringLookup.lookup(33968) + Screen.AmountScreen.AmountRoute::class.simpleName
                        )
                }
            ) { StringLookup.lookup(33969) }

            // Decoding has already run at this point, so a bad amount argument stops the
            // destination before any ViewModel is created or looked up.
            AppThemeDefault {
                val owner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.lookup(51925) }
                val node = rootDestination.findDestinationById(
                    UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.lookup(51924)))
                )
                val viewModel = viewModel<ClosableViewModel>(
                    viewModelStoreOwner = owner,
                    key = null,
                    factory = node,
                    extras = CreationExtras.Empty,
                )

                // Unlike the other screens, this one also receives the decoded amount next to its
                // ViewModel.
                ErrorScreen(
                    viewModel = viewModel,
                    modifier = Modifier
                        .testTag(
                            Screen.AmountScreen.fullRoute,
                        ),
                    amount = amountRoute.amount,
                )
            }

            // Same once-only effect pattern as the other destinations, here closing the flow
            // through AuthorisationTracker.
            LaunchedEffect(true) {
                AuthorisationTracker.finish()
            }
        }
    }
}
