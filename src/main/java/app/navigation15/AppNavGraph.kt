/*
 * Registers six Compose destinations on a navigation graph and defines the sealed route types that
 * identify them. Each destination follows the same path: it wraps its screen in AppThemeDefault
 * and requires a ViewModelStoreOwner from the composition. It then reads a UUID from its
 * back-stack arguments, asks NavDestinationUtils to resolve a ViewModel factory under rootNode for
 * that id, and passes the ViewModel to the screen. Four destinations also fire a screen-view
 * analytics event once when they enter composition.
 */
package app.navigation15

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import api.client.core.LocalDateSerializer
import app.account4.AccountScreen
import app.account4.CalendarScreen
import app.account4.DetailsScreen
import app.account4.ItemListScreen
import app.account4.ListScreen
import app.account4.ScreenLayout
import app.banking.session.ScreenNode
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph
import app.navigation13.NavDestinationUtils
import app.onboarding.contactdetails.AddressFormAnalytics
import app.onboarding.contactdetails.HistoricalAddressFormAnalytics
import app.onboarding.contactdetails.PhoneNumberEntryAnalytics
import app.onboarding.contactdetails.SummaryAnalytics
import app.theme.AppThemeDefault
import app.viewmodel8.AccountViewModel
import app.viewmodel8.DetailViewModel
import app.viewmodel8.ItemViewModel
import app.viewmodel8.SelectionViewModel
import app.strings.bk_2
import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Holds no state; every destination reads from the rootNode passed to registerRoutes, so the
 * ViewModel factories depend on that node and not on this object.
 */
internal object AppNavGraph {
    /**
     * Call this while the NavGraphBuilder is still open, before the graph is built, so the six
     * routes exist when navigation targets them.
     */
    fun registerRoutes(
        builder: NavGraphBuilder,
        rootNode: ScreenNode,
    ) {
        // Brings ComposeNavGraph into scope as the receiver, which makes its composable extension
        // the one used by every builder.composable call below.
        with(ComposeNavGraph) {
            builder.composable(
                Route.LoginRoute
            ) { navBackStackEntry ->
                AppThemeDefault {
                    // checkNotNull throws IllegalStateException if no owner is provided in the
                    // current composition; the message lambda is only evaluated in that failing
                    // case.
                    val viewModelStoreOwner =
                        checkNotNull(
                            LocalViewModelStoreOwner.current
                        ) {
                            bk_2.a(29949)
                        }

                    // The id is read from the entry's arguments on each composition; a string that
                    // is not a valid UUID makes UUID.fromString throw IllegalArgumentException.
                    val graphStateId =
                        UUID.fromString(
                            navBackStackEntry
                                .arguments
                                ?.getString(bk_2.a(29948))
                        )

                    // viewModel returns the DetailViewModel already stored in this owner if there
                    // is one, and only calls the resolved factory to create it when none exists.
                    // Passing CreationExtras.Empty means the factory gets no extras such as
                    // default arguments.
                    val viewModel: DetailViewModel = viewModel(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(rootNode, graphStateId),
                        extras = CreationExtras.Empty,
                    )

                    // The test tag equals the route's fullRoute, so UI tests can find this screen
                    // by the same value used to navigate to it.
                    AccountScreen(
                        viewModel = viewModel,
                        modifier = Modifier.testTag(Route.LoginRoute.fullRoute)
                    )
                }

                // The constant key true runs this effect once when the destination enters
                // composition, not on recomposition. It runs again only if the destination leaves
                // composition and comes back. It sits outside AppThemeDefault and does not depend
                // on the ViewModel.
                LaunchedEffect(true) {
                    PhoneNumberEntryAnalytics.trackScreenView()
                }
            }

            // Same pattern as the login destination with a DetailViewModel, but it has no
            // analytics effect.
            builder.composable(
                route = Route.DetailRoute,
            ) { navBackStackEntry ->
                AppThemeDefault {
                    val viewModelStoreOwner =
                        checkNotNull(
                            LocalViewModelStoreOwner.current
                        ) {
                            bk_2.a(7040)
                        }

                    val graphStateId =
                        UUID.fromString(
                            navBackStackEntry
                                .arguments
                                ?.getString(bk_2.a(7039))
                        )

                    val viewModel: DetailViewModel = viewModel(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(rootNode, graphStateId),
                        extras = CreationExtras.Empty,
                    )

                    ItemListScreen(
                        viewModel = viewModel,
                        modifier = Modifier.testTag(Route.DetailRoute.fullRoute)
                    )
                }
            }

            // Uses an AccountViewModel and draws through ScreenLayout.showScreenWithState instead
            // of a composable screen function.
            builder.composable(
                route = Route.SettingsRoute,
            ) { navBackStackEntry ->
                AppThemeDefault {
                    val viewModelStoreOwner =
                        checkNotNull(
                            LocalViewModelStoreOwner.current
                        ) {
                            bk_2.a(37608)
                        }

                    val graphStateId =
                        UUID.fromString(
                            navBackStackEntry
                                .arguments
                                ?.getString(bk_2.a(37607))
                        )

                    val viewModel: AccountViewModel = viewModel(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(rootNode, graphStateId),
                        extras = CreationExtras.Empty,
                    )

                    ScreenLayout.showScreenWithState(
                        viewModel = viewModel,
                        modifier = Modifier.testTag(Route.SettingsRoute.fullRoute)
                    )
                }

                LaunchedEffect(true) {
                    AddressFormAnalytics.trackScreenView()
                }
            }

            // The only destination registered with an argument class. HistoryFilterArgs is passed
            // so the composable extension can handle its typed, serialized arguments alongside the
            // route.
            builder.composable(
                Route.HistoryRoute,
                Route.HistoryRoute.HistoryFilterArgs::class,
            ) { navBackStackEntry ->
                AppThemeDefault {
                    val viewModelStoreOwner =
                        checkNotNull(
                            LocalViewModelStoreOwner.current
                        ) {
                            bk_2.a(15225)
                        }

                    val graphStateId =
                        UUID.fromString(
                            navBackStackEntry
                                .arguments
                                ?.getString(bk_2.a(15224))
                        )

                    // The ItemViewModel type is also used by the profile destination. Each call
                    // still resolves its factory from its own graphStateId.
                    val viewModel: ItemViewModel = viewModel(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(rootNode, graphStateId),
                        extras = CreationExtras.Empty,
                    )

                    CalendarScreen.showCalendar(
                        viewModel = viewModel,
                        modifier = Modifier.testTag(Route.HistoryRoute.fullRoute)
                    )
                }

                LaunchedEffect(true) {
                    HistoricalAddressFormAnalytics.trackScreenView()
                }
            }

            // Profile destination with an ItemViewModel and no analytics effect.
            builder.composable(
                route = Route.ProfileRoute,
            ) { navBackStackEntry ->
                AppThemeDefault {
                    val viewModelStoreOwner =
                        checkNotNull(
                            LocalViewModelStoreOwner.current
                        ) {
                            bk_2.a(39573)
                        }

                    val graphStateId =
                        UUID.fromString(
                            navBackStackEntry
                                .arguments
                                ?.getString(bk_2.a(39572))
                        )

                    val viewModel: ItemViewModel = viewModel(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(rootNode, graphStateId),
                        extras = CreationExtras.Empty,
                    )

                    ListScreen(
                        viewModel = viewModel,
                        modifier = Modifier.testTag(Route.ProfileRoute.fullRoute)
                    )
                }
            }

            // Search destination with a SelectionViewModel and DetailsScreen, plus a summary
            // analytics event.
            builder.composable(
                route = Route.SearchRoute,
            ) { navBackStackEntry ->
                AppThemeDefault {
                    val viewModelStoreOwner =
                        checkNotNull(
                            LocalViewModelStoreOwner.current
                        ) {
                            bk_2.a(43454)
                        }

                    val graphStateId =
                        UUID.fromString(
                            navBackStackEntry
                                .arguments
                                ?.getString(bk_2.a(43453))
                        )

                    val viewModel: SelectionViewModel = viewModel(
                        viewModelStoreOwner = viewModelStoreOwner,
                        factory = NavDestinationUtils.findDestinationById(rootNode, graphStateId),
                        extras = CreationExtras.Empty,
                    )

                    DetailsScreen(
                        viewModel = viewModel,
                        modifier = Modifier.testTag(Route.SearchRoute.fullRoute)
                    )
                }

                // Like the other effects, this is keyed on a constant, so it tracks one view per
                // entry into composition.
                LaunchedEffect(true) {
                    SummaryAnalytics.trackScreenView()
                }
            }
        }
    }

    /**
     * Every route passes the same first argument to NavRoute and differs only in its route string.
     * The sealed hierarchy limits the set of routes to the six objects declared here.
     */
    sealed class Route(route: String) : NavRoute(bk_2.a(46474), route) {
        data object SettingsRoute : Route(
            route = bk_2.a(4445)
        )

        data object ProfileRoute : Route(
            route = bk_2.a(4493)
        )

        /**
         * This route nests its own argument type, so callers build HistoryFilterArgs through the
         * route it belongs to.
         */
        data object HistoryRoute : Route(
            route = bk_2.a(4485)
        ) {
            /**
             * LocalDate has no built-in kotlinx serializer, so the field is given
             * LocalDateSerializer explicitly. The value is required, with no default, so it must
             * be supplied when navigating to this route.
             */
            @Serializable
            data class HistoryFilterArgs(
                @Serializable(with = LocalDateSerializer::class)
                val previousMoveInDate: LocalDate,
            ) : NavArgumentBase
        }

        /**
         * Route for the destination that shows ItemListScreen.
         */
        data object DetailRoute : Route(
            route = bk_2.a(4508)
        )

        /**
         * Route for the destination that shows AccountScreen and tracks phone number entry.
         */
        data object LoginRoute : Route(
            route = bk_2.a(4502)
        )

        /**
         * Route for the destination that shows DetailsScreen.
         */
        data object SearchRoute : Route(
            route = bk_2.a(4541)
        )
    }
}
