/*
 * Provides seven composable destination bodies that share one pattern. Inside CheckboxTheme, each
 * reads the navigator from LocalNavigator. It then gets a view model from the current view model
 * store owner, using a factory looked up by the UUID in its back stack entry's arguments, and
 * renders a screen tagged with a route's fullRoute. Outside the theme, each starts a one-shot
 * LaunchedEffect that reports a screen view to one analytics tracker. Each lambda has the
 * AnimatedContentScope receiver and NavBackStackEntry parameter that Navigation Compose's
 * composable destination builder takes, and no state is shared between them.
 */
package app.navroutes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.account.PaymentViewModel
import app.analytics5.FraudReasonTracker
import app.analytics5.PaymentFormTracker
import app.analytics5.PaymentFraudTracker
import app.analytics5.PaymentPlanTracker
import app.analytics5.PaymentSuccessTracker
import app.analytics5.PaymentSummaryTracker
import app.analytics5.PushPaymentReasonTracker
import app.banking.session.LocalNavigator
import app.detail2.DetailViewModel
import app.notice.NoticeScreen as DismissScreen
import app.navigation13.NavDestinationUtils
import app.payment.ui2.PaymentScreen
import app.recurrence.RecurrenceViewModel
import app.recurrence.ui.RecurrenceScreen
import app.scan.ui.ScanScreen
import app.scan.viewmodel.ScanViewModel
import app.theme.CheckboxTheme
import app.ui.detail.DetailScreen
import app.viewmodel3.DismissViewModel
import app.strings.bk_2
import paymentui.BankAccountViewModel
import paymentui.PushPaymentViewModel
import paymentui.screens.BankAccountScreen
import paymentui.screens.PushPaymentScreen
import java.util.UUID

// screen dispatch
object ScreenLambdas {
    /**
     * Builds a BankAccountViewModel and shows it in PaymentScreen. Because viewModel looks up the
     * instance in the store owner first, the factory is only used the first time, and
     * recompositions reuse the same view model.
     */
    val screenOneLambda:
            @Composable
            AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
                CheckboxTheme {
                    // The navigator must be read here, during composition, because it is a
                    // composition local and findDestinationById takes it as its first argument.
                    val navigator = LocalNavigator.current
                    // The view model factory is resolved from the destination id passed as a route argument
                    val screenOneVM = viewModel<BankAccountViewModel>(
                        viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error(bk_2.a(14720)),
                        factory = NavDestinationUtils.findDestinationById(
                            navigator,
                            UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(14719)))
                        ),
                        extras = CreationExtras.Empty
                    )
                    // The test tag lets UI tests find this screen by the route's fullRoute string.
                    PaymentScreen(
                        viewModel = screenOneVM,
                        modifier = Modifier.testTag(NavRoutes.Route.ThirdRoute.fullRoute)
                    )
                }
                LaunchedEffect(key1 = true) {
                    // The key true never changes, so this runs once each time the destination
                    // enters composition, not on every recomposition. It runs after the themed
                    // content is composed.
                    PaymentFormTracker.onScreenViewed()
                }
            }

    /**
     * Same pattern as screenOneLambda, but with RecurrenceViewModel rendered by RecurrenceScreen.
     */
    val screenTwoLambda:
            @Composable
            AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
                CheckboxTheme {
                    // Read before the view model call because the factory lookup depends on it.
                    val navigator = LocalNavigator.current
                    // The arguments must hold a valid UUID string under this key. A missing value
                    // or a malformed one makes UUID.fromString throw before any view model exists.
                    val screenTwoVM = viewModel<RecurrenceViewModel>(
                        viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error(bk_2.a(30795)),
                        factory = NavDestinationUtils.findDestinationById(
                            navigator,
                            UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(30794)))
                        ),
                        extras = CreationExtras.Empty
                    )
                    // The tag is taken from FifthRoute's fullRoute.
                    RecurrenceScreen(
                        viewModel = screenTwoVM,
                        modifier = Modifier.testTag(NavRoutes.Route.FifthRoute.fullRoute)
                    )
                }
                LaunchedEffect(key1 = true) {
                    // Fires once per entry into composition, not on recomposition.
                    PaymentPlanTracker.onScreenViewed()
                }
            }

    /**
     * Same pattern, with DetailViewModel rendered by DetailScreen.
     */
    val screenThreeLambda:
            @Composable
            AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
                CheckboxTheme {
                    // Taken from the composition local for the destination lookup below.
                    val navigator = LocalNavigator.current
                    // If no LocalViewModelStoreOwner is provided, error throws an
                    // IllegalStateException, so this body must run under an owner such as a back
                    // stack entry.
                    val screenThreeVM = viewModel<DetailViewModel>(
                        viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error(bk_2.a(1369)),
                        factory = NavDestinationUtils.findDestinationById(
                            navigator,
                            UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(1368)))
                        ),
                        extras = CreationExtras.Empty
                    )
                    // The tag is taken from SeventhRoute's fullRoute.
                    DetailScreen(
                        viewModel = screenThreeVM,
                        modifier = Modifier.testTag(NavRoutes.Route.SeventhRoute.fullRoute)
                    )
                }
                LaunchedEffect(key1 = true) {
                    // Runs in a coroutine launched after composition, so the tracker call does not
                    // block drawing.
                    PaymentSummaryTracker.onScreenViewed()
                }
            }

    /**
     * Same pattern, with ScanViewModel rendered by ScanScreen.
     */
    val screenFourLambda:
            @Composable
            AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
                CheckboxTheme {
                    // Needed by findDestinationById below.
                    val navigator = LocalNavigator.current
                    // CreationExtras.Empty means the factory receives no extras, so anything the
                    // view model needs must come from the factory found by id.
                    val screenFourVM = viewModel<ScanViewModel>(
                        viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error(bk_2.a(35000)),
                        factory = NavDestinationUtils.findDestinationById(
                            navigator,
                            UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(34999)))
                        ),
                        extras = CreationExtras.Empty
                    )
                    // The tag is taken from FourthRoute's fullRoute.
                    ScanScreen(
                        viewModel = screenFourVM,
                        modifier = Modifier.testTag(NavRoutes.Route.FourthRoute.fullRoute)
                    )
                }
                LaunchedEffect(key1 = true) {
                    // Reported once per entry into composition.
                    PaymentFraudTracker.onScreenViewed()
                }
            }

    /**
     * Uses BankAccountViewModel, like screenOneLambda, but renders BankAccountScreen. Each back
     * stack entry has its own store, so the two destinations do not share an instance unless they
     * share an owner.
     */
    val screenFiveLambda:
            @Composable
            AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
                CheckboxTheme {
                    // Read in composition for the factory lookup.
                    val navigator = LocalNavigator.current
                    // The argument key and the error message come from bk_2.a with their own
                    // numbers, separate from the other lambdas.
                    val screenFiveVM = viewModel<BankAccountViewModel>(
                        viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error(bk_2.a(24703)),
                        factory = NavDestinationUtils.findDestinationById(
                            navigator,
                            UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(24702)))
                        ),
                        extras = CreationExtras.Empty
                    )
                    // The tag is taken from FirstRoute's fullRoute.
                    BankAccountScreen(
                        viewModel = screenFiveVM,
                        modifier = Modifier.testTag(NavRoutes.Route.FirstRoute.fullRoute)
                    )
                }
                LaunchedEffect(key1 = true) {
                    // Fires once per entry into composition.
                    FraudReasonTracker.onScreenViewed()
                }
            }

    /**
     * Same pattern, with PushPaymentViewModel rendered by PushPaymentScreen.
     */
    val screenSixLambda:
            @Composable
            AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
                CheckboxTheme {
                    // Passed to findDestinationById together with the parsed UUID.
                    val navigator = LocalNavigator.current
                    // The factory is only called when the store holds no PushPaymentViewModel yet,
                    // for example on first entry into this back stack entry.
                    val screenSixVM = viewModel<PushPaymentViewModel>(
                        viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error(bk_2.a(50529)),
                        factory = NavDestinationUtils.findDestinationById(
                            navigator,
                            UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(50528)))
                        ),
                        extras = CreationExtras.Empty
                    )
                    // The tag is taken from SecondRoute's fullRoute.
                    PushPaymentScreen(
                        viewModel = screenSixVM,
                        modifier = Modifier.testTag(NavRoutes.Route.SecondRoute.fullRoute)
                    )
                }
                LaunchedEffect(key1 = true) {
                    // Reported once per entry into composition.
                    PushPaymentReasonTracker.onScreenViewed()
                }
            }

    /**
     * Same pattern, with DismissViewModel rendered by the notice screen imported as DismissScreen.
     */
    val screenSevenLambda:
            @Composable
            AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
                CheckboxTheme {
                    // Needed by the destination lookup below.
                    val navigator = LocalNavigator.current
                    // Follows the same order as the other bodies: resolve the owner, parse the
                    // UUID, find the factory, then create or reuse the view model.
                    val screenSevenVM = viewModel<DismissViewModel>(
                        viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error(bk_2.a(27196)),
                        factory = NavDestinationUtils.findDestinationById(
                            navigator,
                            UUID.fromString(backStackEntry.arguments?.getString(bk_2.a(27195)))
                        ),
                        extras = CreationExtras.Empty
                    )
                    // The tag is taken from SixthRoute's fullRoute.
                    DismissScreen(
                        viewModel = screenSevenVM,
                        modifier = Modifier.testTag(NavRoutes.Route.SixthRoute.fullRoute)
                    )
                }
                LaunchedEffect(key1 = true) {
                    // Fires once per entry into composition; the last lambda ends the same way as
                    // the other six.
                    PaymentSuccessTracker.onScreenViewed()
                }
            }
}
