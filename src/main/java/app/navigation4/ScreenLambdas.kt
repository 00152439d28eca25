/*
 * Supplies the composable content for three back-stack destinations, each wrapping one screen in
 * AppThemeDefault. The three public lambdas ignore their AnimatedContentScope and pass the
 * NavBackStackEntry to a private object whose invoke does the work. Each invoke reads the
 * navigator and ViewModelStoreOwner from composition locals and parses a UUID from the entry's
 * arguments. It then looks up the matching destination, uses it as the view model factory and
 * hands the resulting view model to the screen. Tracking runs in a separate effect beside the
 * themed content.
 */
package app.navigation4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.annotation.OrderDetailsViewModel
import app.annotation.TransactionsViewModel
import app.banking.session.LocalNavigator
import app.content.OverviewScreen
import app.content.PagedListScreens
import app.fund.screen.FundScreen
import app.investment.tracking.OrderDetailsTracker
import app.investment.tracking.OrdersTracker
import app.investment.tracking.PortfolioTracker
import app.navigation13.NavDestinationUtils
import app.testtags.ScreenTestTag
import app.theme.AppThemeDefault
import app.strings.bk_2
import portfolio.PortfolioViewModel
import java.util.UUID

// Composable content for three navigation destinations; each builds its view model
// from the entry's UUID argument and tracks the screen once.
@Suppress("MaxLineLength")
internal object ScreenLambdas {

    // FundScreen with PortfolioViewModel
    val firstTransition: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
        { _, backStackEntry -> FirstEntryTransition(backStackEntry) }

    // PagedScreen with TransactionsViewModel
    val secondTransition: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
        { _, backStackEntry -> SecondEntryTransition(backStackEntry) }

    // OverviewRoute with OrderDetailsViewModel
    val thirdTransition: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
        { _, backStackEntry -> ThirdEntryTransition(backStackEntry) }

    /**
     * An object with an operator invoke, so the lambdas above call it like a function; the other
     * two objects follow the same steps with their own view model, screen, test tag and tracker.
     */
    private object FirstEntryTransition {
        @Composable
        operator fun invoke(
            backStackEntry: NavBackStackEntry,
        ) {
            AppThemeDefault {
                val navigator = LocalNavigator.current
                // checkNotNull throws IllegalStateException when the composition provides no
                // owner, so the view model below is never requested without a store.
                val viewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(30117) }
                // The UUID taken from the entry's arguments selects the destination;
                // UUID.fromString throws IllegalArgumentException on a malformed string, so the
                // argument must hold a well-formed UUID.
                val destination = NavDestinationUtils.findDestinationById(
                    navigator,
                    UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(30116))),
                )
                // On the first composition the destination, acting as factory, creates the view
                // model and the owner stores it; later recompositions get that stored instance
                // back instead of calling the factory again.
                val viewModel = viewModel<PortfolioViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = destination,
                    extras = CreationExtras.Empty,
                )
                // The test tag lets UI tests find this screen.
                FundScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(ScreenTestTag.Portfolio.tag()),
                )
            }
            // The constant key starts the effect once when this content enters composition, and
            // recomposition never restarts it; it sits outside the theme block as a sibling of the
            // screen.
            LaunchedEffect(true) {
                PortfolioTracker.trackPortfolioScreen()
            }
        }
    }

    private object SecondEntryTransition {
        @Composable
        operator fun invoke(
            backStackEntry: NavBackStackEntry,
        ) {
            AppThemeDefault {
                val navigator = LocalNavigator.current
                val viewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(7210) }
                val destination = NavDestinationUtils.findDestinationById(
                    navigator,
                    UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(7209))),
                )
                val viewModel = viewModel<TransactionsViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = destination,
                    extras = CreationExtras.Empty,
                )
                PagedListScreens.PagedScreen(
                    transactionsViewModel = viewModel,
                    modifier = Modifier.testTag(ScreenTestTag.Transactions.tag()),
                )
            }
            // As with the other entries, tracking runs once for each time this content enters
            // composition, so leaving and coming back tracks again.
            LaunchedEffect(true) {
                OrdersTracker.trackOrdersScreen()
            }
        }
    }

    private object ThirdEntryTransition {
        @Composable
        operator fun invoke(
            backStackEntry: NavBackStackEntry,
        ) {
            AppThemeDefault {
                val navigator = LocalNavigator.current
                val viewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(25527) }
                val destination = NavDestinationUtils.findDestinationById(
                    navigator,
                    UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(25526))),
                )
                val viewModel = viewModel<OrderDetailsViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = destination,
                    extras = CreationExtras.Empty,
                )
                OverviewScreen.OverviewRoute(
                    orderDetailsViewModel = viewModel,
                    modifier = Modifier.testTag(ScreenTestTag.OrderDetails.tag()),
                )
            }
            // The key does not depend on backStackEntry, so recomposing with a different entry
            // argument does not restart order details tracking.
            LaunchedEffect(true) {
                OrderDetailsTracker.trackOrderDetailsScreen()
            }
        }
    }
}
