/*
 * Registers four composable destinations on a navigation graph. Each destination wraps its screen
 * in the default theme, reads a UUID from the back stack entry's arguments and finds the matching
 * node in the screen tree under rootScreen. That node is passed to viewModel as the factory for
 * the screen's view model. The screen is tagged with its route's fullRoute, and an analytics
 * tracker records a view once the destination enters composition.
 */
package app.navigation16

import analytics.overdraft.ItemListTracker
import analytics.overdraft.OverdraftConfirmationTracker
import analytics.overdraft.OverdraftIntroductionTracker
import analytics.overdraft.OverdraftSuccessTracker
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.compose2.ItemListScreen
import app.compose2.ListScreen
import app.compose2.NoticeScreen
import app.compose2.PageScreen
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.addComposable
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.viewmodels2.DetailViewModel
import app.viewmodels2.FeedViewModel
import app.viewmodels2.ItemViewModel
import app.viewmodels2.RetryViewModel
import java.util.UUID

object AppNavGraph {

    /**
     * rootScreen must hold a node for every id a caller passes when navigating to these routes.
     * The lookup runs each time a destination composes, not once at registration.
     */
    fun addDestinations(navGraphBuilder: NavGraphBuilder, rootScreen: ScreenNode) {

        navGraphBuilder.addComposable(Route.FirstRoute) { backStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                // viewModel needs a non-null owner. error throws IllegalStateException with the
                // looked-up message, and after this check the compiler treats the owner as
                // non-null.
                if (viewModelStoreOwner == null) {
                    error(StringLookup.lookup(39010))
                }

                // The screen node whose id is passed as a UUID argument serves as the view model factory
                val destination =
                    NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.lookup(39009)))
                    )

                // With key null, the instance is keyed by its class. This owner returns the same
                // DetailViewModel on every recomposition, and the factory is asked to create one
                // only the first time.
                val detailViewModel = viewModel(
                    modelClass = DetailViewModel::class,
                    viewModelStoreOwner = viewModelStoreOwner,
                    extras = CreationExtras.Empty,
                    key = null,
                    factory = destination
                )
                // Tagging with the route's fullRoute lets UI tests find each screen by its route.
                PageScreen(
                    viewModel = detailViewModel,
                    modifier = Modifier.testTag(Route.FirstRoute.fullRoute)
                )
            }
            // Keyed on the constant true, the effect runs once each time the destination enters
            // composition, not on every recomposition. So the tracker logs one view per showing of
            // the screen.
            LaunchedEffect(true) {
                OverdraftIntroductionTracker.trackView()
            }
        }
        // Follows the first route's pattern with its own lookup keys for the error message and
        // argument name. It builds an ItemViewModel for ListScreen and logs a confirmation view.
        navGraphBuilder.addComposable(Route.SecondRoute) { backStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                if (viewModelStoreOwner == null) {
                    error(StringLookup.lookup(10215))
                }

                // If the argument is missing or is not a valid UUID string, UUID.fromString throws
                // before any view model is built.
                val destination =
                    NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.lookup(10214)))
                    )

                // The reified call leaves key at its default, so it resolves the same way as the
                // explicit call in the first route.
                val listViewModel = viewModel<ItemViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner, factory = destination, extras = CreationExtras.Empty
                )
                ListScreen(
                    viewModel = listViewModel,
                    modifier = Modifier.testTag(Route.SecondRoute.fullRoute)
                )
            }
            LaunchedEffect(true) {
                OverdraftConfirmationTracker.trackView()
            }
        }
        // Same pattern again, building a FeedViewModel for ItemListScreen and logging an item list
        // view.
        navGraphBuilder.addComposable(Route.ThirdRoute) { backStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                if (viewModelStoreOwner == null) {
                    error(StringLookup.lookup(34519))
                }

                val destination =
                    NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.lookup(34518)))
                    )

                val listViewModel = viewModel<FeedViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner, factory = destination, extras = CreationExtras.Empty
                )
                ItemListScreen(
                    viewModel = listViewModel,
                    modifier = Modifier.testTag(Route.ThirdRoute.fullRoute)
                )
            }
            LaunchedEffect(true) {
                ItemListTracker.trackView()
            }
        }
        // Same pattern, building a RetryViewModel for NoticeScreen and logging a success view.
        navGraphBuilder.addComposable(Route.FourthRoute) { backStackEntry ->
            AppThemeDefault {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                if (viewModelStoreOwner == null) {
                    error(StringLookup.lookup(4499))
                }

                val destination =
                    NavDestinationUtils.findDestinationById(
                        rootScreen,
                        UUID.fromString(backStackEntry.arguments?.getString(StringLookup.lookup(4498)))
                    )

                val noticeViewModel = viewModel<RetryViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner, factory = destination, extras = CreationExtras.Empty
                )
                NoticeScreen(
                    viewModel = noticeViewModel,
                    modifier = Modifier.testTag(Route.FourthRoute.fullRoute)
                )
            }
            // Runs outside the theme block, like the other effects, so it is registered even
            // though the screen content is nested inside the theme.
            LaunchedEffect(true) {
                OverdraftSuccessTracker.trackView()
            }
        }
    }

    // Routes of this graph, all sharing the same absolute route prefix
    sealed class Route(route: String) :
        NavRoute(StringLookup.lookup(22755), route) {
        /**
         * Each object pairs the shared prefix with its own looked-up segment. As data objects,
         * each has a single instance and a readable toString.
         */
        data object FirstRoute : Route(route = StringLookup.lookup(15055))
        data object SecondRoute : Route(route = StringLookup.lookup(15013))
        data object ThirdRoute : Route(route = StringLookup.lookup(14008))
        data object FourthRoute : Route(route = StringLookup.lookup(14891))
    }
}
