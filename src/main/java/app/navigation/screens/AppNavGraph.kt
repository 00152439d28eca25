/*
 * Builds the app's navigation graph. The one extension on NavGraphBuilder first hands the same
 * ScreenNode to seventeen feature graph objects, then adds seven screen destinations of its own.
 * Every destination follows one pattern. Inside AppThemeDefault it takes the current
 * ViewModelStoreOwner, resolves a view-model factory from a UUID read out of the route arguments,
 * obtains a typed view model and passes it to a screen composable tagged with the route's
 * fullRoute. Six of the seven also start a one-off LaunchedEffect after the themed content, and
 * the nested sealed Destination class supplies the route objects these registrations use.
 */
package app.navigation.screens

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.navgraphs.AnalyticsPageGraph
import app.navgraphs.ApiGraph
import app.navgraphs.AuditOverviewGraph
import app.navgraphs.BaseGraph
import app.navgraphs.EntriesGraph
import app.navgraphs.FeatureRoutesGraph
import app.navgraphs.FilterGraph
import app.navgraphs.GreetingHeaderGraph
import app.navigation15.HomeGraph
import app.navgraphs.JoinGraph
import app.navgraphs.LeverGraph
import app.navgraphs.ListGraph
import app.navgraphs.OnboardingWaitListGraph
import app.navgraphs.OverviewCheckGraph
import app.navigation15.ScreenTwoGraph
import app.navgraphs.ServerGraph
import app.navgraphs.SettingsNavHostGraph
import app.navigation.base.NavRoute
import app.onboarding.OnboardingWaitLoadingScreen
import app.onboarding.OnboardingWaitNoActionScreen
import app.onboarding.OnboardingWaitRoadmapResendScreen
import app.onboarding.OnboardingWaitRoadmapScreen
import app.onboarding.RejectedScreen
import app.onboarding.SuccessScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.ui.compose.DetailScreen
import app.ui.compose.FormScreen
import app.ui.compose.Screen
import app.ui.compose.ScreenContent
import app.ui.compose.TaskListRoute
import app.ui.compose.collectFlowState
import app.ui.compose.showConfirm
import app.viewmodels.ArchiveViewModel
import app.viewmodels.BookmarksViewModel
import app.viewmodels.LibraryViewModel
import app.viewmodels.OverviewViewModel
import app.viewmodels.ReaderViewModel
import app.viewmodels.SearchViewModel
import app.viewmodels.SettingsViewModel
import java.util.UUID

/**
 * Holds no state of its own; it only groups the registration function and the Destination routes
 * under one name.
 */
object AppNavGraph {
    /**
     * Registers all screen destinations of the app.
     *
     * @param startDestinationCheck factory handed to the screens' view models
     */
    fun NavGraphBuilder.registerScreens(startDestinationCheck: ScreenNode) {
        // with(...) makes each graph object the receiver, so its NavGraphBuilder extensions can be
        // called on this builder. Every one of them gets the same ScreenNode, and the calls run in
        // the order listed, before any of the destinations below are added.
        with(OverviewCheckGraph) { registerOverviewCheck(startDestinationCheck) }
        with(SettingsNavHostGraph) { registerSettingsNavHost(startDestinationCheck) }
        with(ScreenTwoGraph) { registerScreenTwo(startDestinationCheck) }
        with(ApiGraph) { registerApiGraph(startDestinationCheck) }
        with(FeatureRoutesGraph) { registerFeatureRoutes(startDestinationCheck) }
        with(BaseGraph) { registerBaseGraph(startDestinationCheck) }
        with(LeverGraph) { addGraphLever(startDestinationCheck) }
        with(AnalyticsPageGraph) { registerAnalyticsPage(startDestinationCheck) }
        with(OnboardingWaitListGraph) { onboardingWaitListScreen(startDestinationCheck) }
        with(AuditOverviewGraph) { onAuditOverview(startDestinationCheck) }
        with(JoinGraph) { registerJoinGraph(startDestinationCheck) }
        with(EntriesGraph) { registerEntries(startDestinationCheck) }
        with(ServerGraph) { registerServer(startDestinationCheck) }
        with(FilterGraph) { showFilter(startDestinationCheck) }
        with(HomeGraph) { registerHome(startDestinationCheck) }
        with(ListGraph) { registerList(startDestinationCheck) }
        with(GreetingHeaderGraph) { registerGreetingHeader(startDestinationCheck) }

        // The lambda's parameter has a nullable arguments bundle that carries the string id used
        // to pick the factory. The same owner, factory, view model and tag steps repeat in every
        // destination below; only the view-model class, the screen composable and the lookup keys
        // differ.
        addComposable(Destination.OverviewRoute) {

                AppThemeDefault {
                    // Composing this destination without a ViewModelStoreOwner fails at once with
                    // an IllegalStateException, because viewModel below needs an owner to scope
                    // the instance to.
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: throw IllegalStateException(StringLookup.lookup(3868))
                    // The argument must be a well-formed UUID string. UUID.fromString throws
                    // IllegalArgumentException on malformed text and NullPointerException when the
                    // bundle or key is missing, so the destination cannot compose without a valid
                    // id. The factory returned here is what later creates the view model.
                    val factory = findDestinationById(
                        startDestinationCheck,
                        UUID.fromString(it.arguments?.getString(StringLookup.lookup(3867)))
                    )
                    // Passing null as the key makes the store use its default key derived from the
                    // class. Later recompositions on the same owner therefore get back the same
                    // OverviewViewModel, and the factory is consulted only when no instance exists
                    // yet. CreationExtras.Empty hands the factory no extra creation data.
                    val viewModel = viewModel(
                        OverviewViewModel::class, viewModelStoreOwner, null, factory, CreationExtras.Empty
                    )
                    // The test tag is the route's fullRoute, so UI tests can locate this screen's
                    // root by its route without a separate tag constant.
                    collectFlowState(
                        viewModel,
                        Modifier.testTag(Destination.OverviewRoute.fullRoute)
                    )
                }
            }

        addComposable(Destination.ReaderRoute) {

                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: throw IllegalStateException(StringLookup.lookup(35220))
                    // The argument key comes from its own lookup, separate from the route string
                    // declared in Destination, so each destination reads the id under its own key.
                    val factory = findDestinationById(
                        startDestinationCheck,
                        UUID.fromString(it.arguments?.getString(StringLookup.lookup(35219)))
                    )
                    val viewModel = viewModel(
                        ReaderViewModel::class, viewModelStoreOwner, null, factory, CreationExtras.Empty
                    )
                    Screen(
                        viewModel,
                        Modifier.testTag(Destination.ReaderRoute.fullRoute)
                    )
                }
                // Keyed on the constant true, this effect starts once when the destination enters
                // composition and is not restarted by recomposition. It is cancelled if the
                // destination leaves composition first. It sits outside AppThemeDefault, so it
                // runs beside the themed content rather than inside it.
                LaunchedEffect(true) {
                    RejectedScreen.trackScreenView()
                }
            }

        addComposable(Destination.LibraryRoute) {

                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: throw IllegalStateException(StringLookup.lookup(49123))
                    val factory = findDestinationById(
                        startDestinationCheck,
                        UUID.fromString(it.arguments?.getString(StringLookup.lookup(49122)))
                    )
                    val viewModel = viewModel(
                        LibraryViewModel::class, viewModelStoreOwner, null, factory, CreationExtras.Empty
                    )
                    DetailScreen(
                        viewModel,
                        Modifier.testTag(Destination.LibraryRoute.fullRoute)
                    )
                }
                // This is the same one-shot effect pattern, and it runs after the themed content
                // has been emitted in the same composition.
                LaunchedEffect(true) {
                    OnboardingWaitNoActionScreen.show()
                }
            }

        addComposable(Destination.SearchRoute) {
                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: throw IllegalStateException(StringLookup.lookup(27679))
                    val factory = findDestinationById(
                        startDestinationCheck,
                        UUID.fromString(it.arguments?.getString(StringLookup.lookup(27678)))
                    )
                    // Because the default key depends on the class, passing SearchViewModel here
                    // keeps its instance apart from the other destinations' view models even when
                    // they share one store owner.
                    val viewModel = viewModel(
                        SearchViewModel::class, viewModelStoreOwner, null, factory, CreationExtras.Empty
                    )
                    TaskListRoute(
                        viewModel,
                        Modifier.testTag(
                            Destination.SearchRoute.fullRoute
                        )
                    )
                }
                LaunchedEffect(true) {
                    OnboardingWaitRoadmapScreen.show()
                }
            }

        addComposable(Destination.SettingsRoute) {
                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: throw IllegalStateException(StringLookup.lookup(54333))
                    val factory = findDestinationById(
                        startDestinationCheck,
                        UUID.fromString(it.arguments?.getString(StringLookup.lookup(54332)))
                    )
                    val viewModel = viewModel(
                        SettingsViewModel::class, viewModelStoreOwner, null, factory, CreationExtras.Empty
                    )
                    // The screen composable differs per destination while the view-model and tag
                    // arguments keep the same shape, so swapping the composable needs no change to
                    // the surrounding steps.
                    FormScreen(
                        viewModel,
                        Modifier.testTag(
                            Destination.SettingsRoute.fullRoute
                        )
                    )
                }
                LaunchedEffect(true) {
                    OnboardingWaitRoadmapResendScreen.show()
                }
            }

        addComposable(Destination.ArchiveRoute) {

                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: throw IllegalStateException(StringLookup.lookup(15797))
                    val factory = findDestinationById(
                        startDestinationCheck,
                        UUID.fromString(it.arguments?.getString(StringLookup.lookup(15796)))
                    )
                    // The factory resolved from this destination's UUID must be able to build an
                    // ArchiveViewModel; otherwise creation fails when the store has no cached
                    // instance.
                    val viewModel = viewModel(
                        ArchiveViewModel::class, viewModelStoreOwner, null, factory, CreationExtras.Empty
                    )
                    showConfirm(
                        viewModel,
                        Modifier.testTag(
                            Destination.ArchiveRoute.fullRoute
                        )
                    )
                }

                // The effect is placed after the themed block, so it starts once per entry into
                // composition, independently of what showConfirm renders.
                LaunchedEffect(true) {
                    SuccessScreen.trackScreenView()
                }
            }

        addComposable(Destination.BookmarksRoute) {

                AppThemeDefault {
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: throw IllegalStateException(StringLookup.lookup(46329))
                    val factory = findDestinationById(
                        startDestinationCheck,
                        UUID.fromString(it.arguments?.getString(StringLookup.lookup(46328)))
                    )
                    // Same creation rules as the other destinations: the store owner scopes the
                    // instance, the class forms the default key and the factory runs only on first
                    // creation.
                    val viewModel = viewModel(
                        BookmarksViewModel::class, viewModelStoreOwner, null, factory, CreationExtras.Empty
                    )
                    ScreenContent(
                        viewModel,
                        Modifier.testTag(
                            Destination.BookmarksRoute.fullRoute
                        )
                    )
                }

                // This is the last destination's one-shot effect. Like the others it runs once per
                // entry into composition and is cancelled when the destination leaves it.
                LaunchedEffect(true) {
                    OnboardingWaitLoadingScreen.show()
                }
            }
    }


    /** Represents a screen destination in the application. */
    sealed class Destination(route: String) : NavRoute(StringLookup.lookup(29036), route) {
        /**
         * Each object passes its own route string to NavRoute together with the first argument
         * that all seven share on the sealed class. As data objects they are singletons with
         * value-style equality and toString. The same instance therefore serves both for
         * registering the destination and for building its test tag.
         */
        data object OverviewRoute : Destination(StringLookup.lookup(30107))

        data object ReaderRoute : Destination(StringLookup.lookup(30507))

        data object ArchiveRoute : Destination(StringLookup.lookup(30474))

        data object BookmarksRoute : Destination(StringLookup.lookup(30441))

        data object LibraryRoute : Destination(StringLookup.lookup(30418))

        data object SearchRoute : Destination(StringLookup.lookup(30617))

        data object SettingsRoute : Destination(StringLookup.lookup(30606))
    }
}
