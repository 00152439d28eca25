/*
 * Registers the composable destinations of one navigation graph and defines the routes they answer
 * to. addDestinations adds one destination per Route object to the given NavGraphBuilder. On each
 * visit a destination resolves its view model through the shared ScreenNode and the UUID read from
 * the back-stack entry's arguments, then renders a screen inside AppThemeDefault. Most
 * destinations also fire a one-shot screen-tracking call. Each Route subclass passes its screen
 * path to NavRoute together with a first argument they all share, and its tag() value labels the
 * rendered screen for UI tests.
 */
package app.nav2

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.account6.AccountConfig.AccountType
import app.account7.AccountViewModel
import app.account7.ConfirmViewModel
import app.account7.DateFormViewModel
import app.account7.ImportViewModel
import app.account7.ModeViewModel
import app.account7.PaymentFormViewModel
import app.account7.RequestViewModel
import app.account7.SettingsViewModel
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.theme.AppThemeDefault
import galdetor.terms.GaldeTorDateScreen
import galdetor.terms.GaldeTorOldAccountScreen
import galdetor.terms.GaldeTorOldCardScreen
import galdetor.terms.GaldeTorRequirementsScreen
import galdetor.terms.ConfirmationScreen
import galdetor.terms.RequestScreenTracker
import galdetor.terms.TermsTracker
import app.strings.bk_2
import ui.form.CalendarDialog
import ui.form.DisplayScreen
import ui.form.FormRoute
import ui.form.MainScreen
import ui.form.StatefulScreen
import ui.form.ToggleScreen
import ui.form.inputFormScreen
import ui.form.showPanel
import ui.form.showScreen
import java.util.UUID

object AppNavGraph {
    // Each screen builds its view model with a factory taken from the entry's UUID argument.
    fun addDestinations(builder: NavGraphBuilder, screenNode: ScreenNode) {
        // Each destination below reads a UUID argument. If that argument is absent, getString
        // yields null and UUID.fromString throws NullPointerException. A malformed value throws
        // IllegalArgumentException. So every route must be navigated to with a well-formed UUID
        // argument.
        ComposeNavGraph.addComposable(
            builder = builder,
            route = Route.HomeRoute,
        ) { entry ->
            AppThemeDefault {
                // viewModel() caches the instance in the given store owner, so recompositions get
                // the same view model and the factory runs only when none exists yet for that
                // owner. If composition provides no owner, checkNotNull throws
                // IllegalStateException with the bk_2.a(18318) message.
                val viewModel: AccountViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        bk_2.a(18318)
                    },
                    factory = NavDestinationUtils.viewModelFactory(
                        screenNode,
                        UUID.fromString(entry.arguments?.getString(bk_2.a(18317))),
                    ),
                    extras = CreationExtras.Empty,
                )
                // The tag from Route.tag() lets UI tests find this screen's root node. Every
                // destination follows the same pattern with its own route.
                MainScreen(viewModel, Modifier.testTag(Route.HomeRoute.tag()))
                // The key is the constant true, so the block runs once when the destination enters
                // composition and not on later recompositions. Leaving the destination and coming
                // back runs it again.
                LaunchedEffect(true) {
                    ConfirmationScreen.show()
                }
            }
        }

        // Here the view model is resolved before entering AppThemeDefault. The viewModel() lookup
        // depends on the store owner and the class, not on the theme, so the instance is the same
        // as if it were resolved inside.
        ComposeNavGraph.addComposable(
            builder = builder,
            route = Route.ListRoute,
        ) { entry ->
            val viewModel: SettingsViewModel = viewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    bk_2.a(24765)
                },
                factory = NavDestinationUtils.viewModelFactory(
                    screenNode,
                    UUID.fromString(entry.arguments?.getString(bk_2.a(24764))),
                ),
                extras = CreationExtras.Empty,
            )
            AppThemeDefault {
                inputFormScreen(viewModel, Modifier.testTag(Route.ListRoute.tag()))
                LaunchedEffect(true) {
                    GaldeTorOldCardScreen.show()
                }
            }
        }

        ComposeNavGraph.addComposable(
            builder = builder,
            route = Route.ProfileRoute,
        ) { entry ->
            AppThemeDefault {
                val viewModel: DateFormViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        bk_2.a(13123)
                    },
                    factory = NavDestinationUtils.viewModelFactory(
                        screenNode,
                        UUID.fromString(entry.arguments?.getString(bk_2.a(13122))),
                    ),
                    extras = CreationExtras.Empty,
                )
                CalendarDialog(viewModel, Modifier.testTag(Route.ProfileRoute.tag()))
            }
            // This effect sits outside the theme wrapper but still launches once with the
            // destination's composition, like the effects nested inside the theme elsewhere.
            LaunchedEffect(true) {
                GaldeTorDateScreen.show()
            }
        }

        ComposeNavGraph.addComposable(
            builder = builder,
            route = Route.EditRoute,
        ) { entry ->
            AppThemeDefault {
                val viewModel: ConfirmViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        bk_2.a(35390)
                    },
                    factory = NavDestinationUtils.viewModelFactory(
                        screenNode,
                        UUID.fromString(entry.arguments?.getString(bk_2.a(35389))),
                    ),
                    extras = CreationExtras.Empty,
                )
                showScreen(viewModel, Modifier.testTag(Route.EditRoute.tag()))
                LaunchedEffect(true) {
                    GaldeTorRequirementsScreen.show()
                }
            }
        }

        ComposeNavGraph.addComposable(
            builder = builder,
            route = Route.SettingsRoute,
        ) { entry ->
            AppThemeDefault {
                val viewModel: RequestViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        bk_2.a(7669)
                    },
                    factory = NavDestinationUtils.viewModelFactory(
                        screenNode,
                        UUID.fromString(entry.arguments?.getString(bk_2.a(7668))),
                    ),
                    extras = CreationExtras.Empty,
                )
                StatefulScreen(viewModel, Modifier.testTag(Route.SettingsRoute.tag()))
                LaunchedEffect(true) {
                    RequestScreenTracker.show()
                }
            }
        }

        // This destination renders showPanel and launches no effect, so visiting it makes no
        // tracking call.
        ComposeNavGraph.addComposable(
            builder = builder,
            route = Route.HelpRoute,
        ) { entry ->
            AppThemeDefault {
                val viewModel: ModeViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        bk_2.a(33474)
                    },
                    factory = NavDestinationUtils.viewModelFactory(
                        screenNode,
                        UUID.fromString(entry.arguments?.getString(bk_2.a(33473))),
                    ),
                    extras = CreationExtras.Empty,
                )
                showPanel(viewModel, Modifier.testTag(Route.HelpRoute.tag()))
            }
        }

        ComposeNavGraph.addComposable(
            builder = builder,
            route = Route.DetailsRoute,
        ) { entry ->
            val viewModel: PaymentFormViewModel = viewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    bk_2.a(24957)
                },
                factory = NavDestinationUtils.viewModelFactory(
                    screenNode,
                    UUID.fromString(entry.arguments?.getString(bk_2.a(24956))),
                ),
                extras = CreationExtras.Empty,
            )
            AppThemeDefault {
                // The screen is chosen from the account type in the view model's payment
                // configuration. For example, a config with AccountType.IBAN renders
                // DisplayScreen, and NUMBER_AND_CODE renders FormRoute. Both carry the same
                // DetailsRoute test tag.
                when (viewModel.paymentArgs.config.accountType) {
                    AccountType.IBAN -> {
                        DisplayScreen(viewModel, Modifier.testTag(Route.DetailsRoute.tag()))
                    }

                    AccountType.NUMBER_AND_CODE -> {
                        FormRoute(viewModel, Modifier.testTag(Route.DetailsRoute.tag()))
                    }

                    else -> {
                        // Any other account type throws during composition. The exception
                        // propagates out of the composable, so nothing in this destination is
                        // shown.
                        throw IllegalArgumentException(
                            bk_2.a(625)
                        )
                    }
                }
                // This effect comes after the when, so it is reached only when one of the two
                // supported account types has been rendered.
                LaunchedEffect(true) {
                    GaldeTorOldAccountScreen.show()
                }
            }
        }

        ComposeNavGraph.addComposable(
            builder = builder,
            route = Route.AboutRoute,
        ) { entry ->
            AppThemeDefault {
                val viewModel: ImportViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        bk_2.a(28832)
                    },
                    factory = NavDestinationUtils.viewModelFactory(
                        screenNode,
                        UUID.fromString(entry.arguments?.getString(bk_2.a(28831))),
                    ),
                    extras = CreationExtras.Empty,
                )
                ToggleScreen(viewModel, Modifier.testTag(Route.AboutRoute.tag()))
            }
            // Like the other one-shot effects, this runs once per entry into composition. Here the
            // call is trackScreen rather than show.
            LaunchedEffect(true) {
                TermsTracker.trackScreen()
            }
        }
    }

    /**
     * Every Route passes the same bk_2.a(24700) value as the first NavRoute argument and its own
     * screen path as the second. Because each route is an object, the registration in
     * addDestinations and the testTag calls refer to a single shared instance.
     */
    sealed class Route(private val screenRoute: String) : NavRoute(bk_2.a(24700), screenRoute) {
        object HomeRoute : Route(bk_2.a(45177))
        object ListRoute : Route(bk_2.a(45122))
        object DetailsRoute : Route(bk_2.a(45172))
        object EditRoute : Route(bk_2.a(45257))
        object SettingsRoute : Route(bk_2.a(45107))
        object AboutRoute : Route(bk_2.a(45129))
        object HelpRoute : Route(bk_2.a(45114))
        object ProfileRoute : Route(bk_2.a(45196))
    }
}
