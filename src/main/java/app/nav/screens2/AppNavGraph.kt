/*
 * Builds the app's navigation graph by first handing the builder to three other registrars and
 * then adding nine screens of its own, each bound to a ScreenRoute data object. Every screen
 * follows one pattern: wrap the content in AppThemeDefault, take the ViewModelStoreOwner from
 * composition, find the ScreenNode whose id arrives as a UUID string argument of the navigation
 * entry, and use that node as the factory for the screen's view model. The screen composable then
 * gets that view model and a Modifier tagged with the route's fullRoute. All screens but the
 * DetailRoute one also log a screen view once when they enter composition.
 */
package app.nav.screens2

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.chat.routes.ChatDestinations
import app.datepicker.DateRangeContent
import app.datepicker.DocumentContent
import app.datepicker.DocumentScreen
import app.datepicker.ItemDetailScreen
import app.datepicker.ItemListScreen
import app.datepicker.RetryDialogScreen
import app.datepicker.RetryScreens
import app.datepicker.permissionScreen
import app.datepicker.showViewModelScreen
import app.navigation.base.NavRoute
import app.navigation13.composable
import app.navigation13.findDestinationById
import app.navigation24.AppNavigation
import app.permission.analytics.DocumentInformationScreen
import app.permission.analytics.DocumentIssuingCountryScreen
import app.permission.analytics.DocumentSummaryScreen
import app.permission.analytics.DocumentTypeScreen
import app.permission.analytics.GeoPermissionTracker
import app.permission.analytics.ScanIntroScreen
import app.permission.analytics.SelfieScanIntroScreen
import app.permission.analytics.UploadScreen
import app.navigation8.NavGraphRoutes as RoutesNavGraph
import app.datepicker.RetryScreens.Screen as RetryScreens
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.viewmodel6.ActionViewModel
import app.viewmodel6.CalendarViewModel
import app.viewmodel6.ClearViewModel
import app.viewmodel6.FlagViewModel
import app.viewmodel6.HomeViewModel
import app.viewmodel6.SelectionViewModel
import app.viewmodel6.StatusViewModel
import app.viewmodel6.ToggleViewModel
import java.util.UUID

/**
 * Registers the app's screens on a navigation graph.
 */
object AppNavGraph {

    /**
     * Adds the nested graphs and the screens of this graph to [builder].
     * Each screen's view model factory is the node found in [initialGraph] by the id argument of its route.
     *
     * @param builder The graph builder to add the destinations to.
     * @param initialGraph The node in which the screens' view model factories are looked up by id.
     */
    fun registerScreens(
        builder: NavGraphBuilder,
        initialGraph: ScreenNode
    ) {
        // The three delegated registrations get the same builder and initialGraph, so their
        // destinations land in this graph next to the screens added below and resolve their nodes
        // from the same tree.
        RoutesNavGraph.registerScreens(builder, initialGraph)
        ChatDestinations.registerChatDestinations(builder, initialGraph)
        AppNavigation.registerDestinations(builder, initialGraph)

        // The lambda runs on each composition of this destination. navEntry supplies the arguments
        // bundle from which the node id is read.
        builder.composable(ScreenRoute.HomeRoute) { navEntry ->
            AppThemeDefault {
                // Passing CreationExtras.Empty replaces the owner's default extras, so a factory
                // that reads values from extras finds none here and must build the view model from
                // what the node itself holds.
                val viewModelExtras = CreationExtras.Empty
                // checkNotNull throws IllegalStateException when no owner is provided by the
                // composition. The StringLookup message is built lazily, so the lookup runs only
                // on that failure path.
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(50854)
                }
                // Precondition: the entry must carry the id argument as a valid UUID string. If
                // getString returns null, UUID.fromString throws NullPointerException, and a
                // malformed value such as "abc" throws IllegalArgumentException, so the screen
                // fails during composition instead of showing a fallback. A value like
                // "123e4567-e89b-12d3-a456-426614174000" parses.
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(50853))))
                // With key null the store keys the instance by class, so the factory node creates
                // a StatusViewModel only when this owner has none yet. Later recompositions and
                // configuration changes get the stored instance back, even though
                // findDestinationById still runs each time.
                val statusViewModel = viewModel<StatusViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                // The test tag is the route's fullRoute, so UI tests locate each screen by the
                // same route object used to register it.
                permissionScreen(
                    statusViewModel,
                    Modifier.testTag(ScreenRoute.HomeRoute.fullRoute),
                )
            }
            // Keyed on the constant true, this effect starts once when the destination enters
            // composition and is not restarted by recompositions. Leaving the destination and
            // coming back starts it again, which logs another view. The effect sits outside the
            // AppThemeDefault content lambda.
            LaunchedEffect(true) {
                GeoPermissionTracker.logScreenView()
            }
        }

        // Same steps as HomeRoute, with a ClearViewModel given to RetryScreens and ScanIntroScreen
        // recording the view.
        builder.composable(ScreenRoute.SettingsRoute) { navEntry ->
            AppThemeDefault {
                val viewModelExtras = CreationExtras.Empty
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(27193)
                }
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(27192))))
                val settingsViewModel = viewModel<ClearViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                RetryScreens(
                    settingsViewModel,
                    Modifier.testTag(ScreenRoute.SettingsRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                ScanIntroScreen.instance.trackScreenView()
            }
        }

        // ListRoute and DetailRoute both request SelectionViewModel with a null key. If both
        // screens resolve to the same ViewModelStoreOwner, they share one instance, and whichever
        // screen composes first decides which node acts as the factory.
        builder.composable(ScreenRoute.ListRoute) { navEntry ->
            AppThemeDefault {
                val viewModelExtras = CreationExtras.Empty
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(56220)
                }
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(56219))))
                val selectionViewModel = viewModel<SelectionViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                // ItemDetailScreen is shown under ListRoute, while ItemListScreen is shown under
                // DetailRoute below. Each route's test tag follows the route, not the screen
                // composable.
                ItemDetailScreen(
                    selectionViewModel,
                    Modifier.testTag(ScreenRoute.ListRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DocumentIssuingCountryScreen.instance.trackScreenView()
            }
        }

        // This is the only screen block here with no LaunchedEffect, so entering it logs no screen
        // view.
        builder.composable(ScreenRoute.DetailRoute) { navEntry ->
            AppThemeDefault {
                val viewModelExtras = CreationExtras.Empty
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(17988)
                }
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(17987))))
                val backendModel = viewModel<SelectionViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                ItemListScreen(
                    backendModel,
                    Modifier.testTag(ScreenRoute.DetailRoute.fullRoute),
                )
            }
        }

        // Same steps as HomeRoute, using ToggleViewModel for DocumentScreen. The view is recorded
        // through DocumentTypeScreen.
        builder.composable(ScreenRoute.EditRoute) { navEntry ->
            AppThemeDefault {
                val viewModelExtras = CreationExtras.Empty
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(46351)
                }
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(46350))))
                val editViewModel = viewModel<ToggleViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                DocumentScreen(
                    editViewModel,
                    Modifier.testTag(ScreenRoute.EditRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DocumentTypeScreen.instance.trackScreenView()
            }
        }

        // LoginRoute builds a CalendarViewModel and renders DateRangeContent. The view is logged
        // through DocumentInformationScreen.
        builder.composable(ScreenRoute.LoginRoute) { navEntry ->
            AppThemeDefault {
                val viewModelExtras = CreationExtras.Empty
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(9207)
                }
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(9206))))
                val calendarViewModel = viewModel<CalendarViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                DateRangeContent(
                    calendarViewModel,
                    Modifier.testTag(ScreenRoute.LoginRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DocumentInformationScreen.instance.trackScreenView()
            }
        }

        // SearchRoute builds an ActionViewModel for DocumentContent and logs through
        // DocumentSummaryScreen.
        builder.composable(ScreenRoute.SearchRoute) { navEntry ->
            AppThemeDefault {
                val viewModelExtras = CreationExtras.Empty
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(37877)
                }
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(37876))))
                val actionViewModel = viewModel<ActionViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                DocumentContent(
                    actionViewModel,
                    Modifier.testTag(ScreenRoute.SearchRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                DocumentSummaryScreen.instance.trackScreenView()
            }
        }

        // HistoryRoute builds a FlagViewModel for RetryDialogScreen and logs through
        // SelfieScanIntroScreen.
        builder.composable(ScreenRoute.HistoryRoute) { navEntry ->
            AppThemeDefault {
                val viewModelExtras = CreationExtras.Empty
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(13860)
                }
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(13859))))
                val flagViewModel = viewModel<FlagViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                RetryDialogScreen(
                    flagViewModel,
                    Modifier.testTag(ScreenRoute.HistoryRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                SelfieScanIntroScreen.instance.trackScreenView()
            }
        }

        // AboutRoute builds a HomeViewModel for showViewModelScreen and logs through UploadScreen.
        // Both the check message and the argument key come from StringLookup, as in every block
        // above.
        builder.composable(ScreenRoute.AboutRoute) { navEntry ->
            AppThemeDefault {
                val viewModelExtras = CreationExtras.Empty
                val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.decode(30128)
                }
                val currentNode = findDestinationById(initialGraph, UUID.fromString(navEntry.arguments?.getString(StringLookup.decode(30127))))
                val homeViewModel = viewModel<HomeViewModel>(
                    viewModelStoreOwner = viewModelStore,
                    key = null,
                    factory = currentNode,
                    extras = viewModelExtras,
                )
                showViewModelScreen(
                    homeViewModel,
                    Modifier.testTag(ScreenRoute.AboutRoute.fullRoute),
                )
            }
            LaunchedEffect(true) {
                UploadScreen.instance.trackScreenView()
            }
        }
    }

    /**
     * Routes of the screens registered by [registerScreens].
     */
    sealed class ScreenRoute(screenId: String) : NavRoute(
        StringLookup.decode(7776),
        screenId,
    ) {
        /**
         * Every ScreenRoute passes one shared StringLookup value as NavRoute's first argument and
         * its own screenId as the second, and fullRoute, which is used for the test tags, comes
         * from NavRoute. As data objects, these routes each have a single instance with equality
         * by type, and each decode call runs once, when its object is first initialized.
         */
        data object HomeRoute : ScreenRoute(
            screenId = StringLookup.decode(34520),
        )

        data object LoginRoute : ScreenRoute(
            screenId = StringLookup.decode(34705),
        )

        data object SettingsRoute : ScreenRoute(
            screenId = StringLookup.decode(34538),
        )

        data object ListRoute : ScreenRoute(
            screenId = StringLookup.decode(34656),
        )

        data object DetailRoute : ScreenRoute(
            screenId = StringLookup.decode(34670),
        )

        data object EditRoute : ScreenRoute(
            screenId = StringLookup.decode(34627),
        )

        data object HistoryRoute : ScreenRoute(
            screenId = StringLookup.decode(34552),
        )

        data object SearchRoute : ScreenRoute(
            screenId = StringLookup.decode(34595),
        )

        /**
         * Each object here is used by exactly one builder.composable call in registerScreens. A
         * new route therefore needs its own registration block there to have a screen in this
         * graph.
         */
        data object AboutRoute : ScreenRoute(
            screenId = StringLookup.decode(34528),
        )
    }
}
