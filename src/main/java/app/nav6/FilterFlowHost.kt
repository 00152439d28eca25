/*
 * Runs a two-screen selection flow whose simple and live selection view models share one
 * DualListStore, built from the country prompts of the cached screen. A tab change records the
 * index and navigates to the route that matches the model's type. The factory reads that index
 * whenever it builds a selection model, so each model gets the tab chosen last before its
 * creation. Back presses go to a private BackPressHandler, and URI and item requests go to a
 * PermissionRationalePresenter. attach opens the start route. Later, destroying a model, or
 * reloading while on a selection route, pops the back stack.
 */
package app.nav6

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.flows4.DualListStore
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo as navigate
import app.navstore.NavigationStore
import app.navgraph.AppNavGraph
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.screens3.BaseScreen
import app.selection2.LiveSelectionViewModel
import app.selection2.SelectionViewModel
import app.selection2.SimpleSelectionViewModel
import java.net.URI

/**
 * Flow host that creates [SimpleSelectionViewModel] and
 * [LiveSelectionViewModel] and navigates between their routes.
 */
class FilterFlowHost(
    private val activity: Activity,
    private val config: Instruction,
    private val sourceFactory: CacheRecord.ActionUiState,
    store: NavigationStore,
) : BaseScreen(store),
    BackHandler,
    app.base.screens.BaseScreen.BaseHost,
    SelectionViewModel.Host {

    /**
     * Starts at 0, so a model built before any tab change gets index 0.
     */
    private var selectedTab: Int = 0

    private val backHandler: BackPressHandler = BackPressHandler()

    private val eventsSink: PermissionRationalePresenter =
        PermissionRationalePresenter(config !is Instruction.ClearInstruction, PermissionRationalePresenter.DialogStyle.defaultStyle)

    /**
     * Built once at construction. The cast throws ClassCastException unless the screen is
     * Screen.CountryPrompts, so the host cannot be created for any other screen. Both selection
     * view models receive this same instance.
     */
    private val summaryModel = DualListStore(
        (sourceFactory.screen as Screen.CountryPrompts).countries
    )

    override fun onTabChanged(tabIndex: Int, model: ViewModel) {
        selectedTab = tabIndex
        // Example: onTabChanged(2, a LiveSelectionViewModel) stores 2 and navigates to
        // LiveSelectionRoute. A model of any other type only updates the index.
        when (model) {
            is SimpleSelectionViewModel -> {
                navControllerOrNull?.let {
                    it.navigate(this, AppNavGraph.Route.SimpleSelectionRoute)
                }
            }
            is LiveSelectionViewModel -> {
                navControllerOrNull?.let {
                    it.navigate(this, AppNavGraph.Route.LiveSelectionRoute)
                }
            }
        }
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        backHandler.addBackPressedCallback(callback)
    }

    override fun bindAction(route: NavRoute, callback: BackCallback) {
        backHandler.bindAction(route, callback)
    }

    override fun openUri(uri: URI?) {
        eventsSink.openUri(uri)
    }

    override fun onViewModelDestroyed(model: ViewModel) {
        // Pops one entry whichever model was destroyed, and does nothing while no controller is
        // available.
        navControllerOrNull?.popBackStack()
    }

    override fun showItems(
        result: Int,
        data: List<DataBundle>,
        info: ScreenInfoHelper.ScreenInfo,
        cards: List<UiCarouselItemState>?
    ) {
        eventsSink.showItems(result, data, info, cards)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both selection branches pass the current selectedTab and the shared summaryModel, and
        // each gets its own RedirectUriBuilder. isAssignableFrom also matches supertypes of each
        // class. Classes that match neither branch go to the base factory.
        return when {
            modelClass.isAssignableFrom(SimpleSelectionViewModel::class.java) ->
                SimpleSelectionViewModel(
                    host = this,
                    model = sourceFactory,
                    selection = summaryModel,
                    redirectUriBuilder = RedirectUriBuilder(activity),
                    index = selectedTab,
                )
            modelClass.isAssignableFrom(LiveSelectionViewModel::class.java) ->
                LiveSelectionViewModel(
                    host = this,
                    model = sourceFactory,
                    selection = summaryModel,
                    redirectUriBuilder = RedirectUriBuilder(activity),
                    index = selectedTab,
                )
            else -> super.create(modelClass)
        } as T
    }

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        attachModule(this)

        // The base attach runs before the guard is bound and the start route is opened. The guard
        // reads navController through a bound reference each time it runs.
        val route = AppNavGraph.Route.FilterStartRoute
        bindAction(route, NavigationGuard.RouteMatchGuard(this::navController))
        navControllerOrNull?.let { it.navigate(this, route) }
    }

    fun attachModule(screenNodes: ScreenNode) {
        eventsSink.attach(screenNodes)
    }

    /**
     * Only a SimpleSelectionViewModel advances to SimpleSelectionNextRoute; attaching any other
     * model does nothing.
     */
    override fun onAttach(item: ViewModel) {
        when (item) {
            is SimpleSelectionViewModel -> {
                navControllerOrNull?.let {
                    it.navigate(this, AppNavGraph.Route.SimpleSelectionNextRoute)
                }
            }
        }
    }

    override fun reload() {
        val controller = navControllerOrNull
        // Pops a single entry only while one of the two selection routes is current. A reload on
        // the start route or any other route leaves the stack as it is.
        if ((controller != null && controller.isCurrentRoute(AppNavGraph.Route.SimpleSelectionRoute)) ||
            navControllerOrNull?.isCurrentRoute(AppNavGraph.Route.LiveSelectionRoute) == true
        ) {
            navControllerOrNull?.popBackStack()
        }
    }
}
