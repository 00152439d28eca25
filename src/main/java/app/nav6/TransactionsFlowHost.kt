/*
 * Runs a transactions flow with a detail view model and a selection view model. The selection view
 * model is built with the tab index last chosen and with one ItemListStore, which is made from the
 * nationalities of the cached screen. Selecting a tab stores the index and opens the tab route. A
 * reload request opens a separate reload route, and reload pops the tab route when it is current.
 * Back presses go to a private BackPressHandler, and URI and item requests go to a
 * PermissionRationalePresenter. attach opens the start route.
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
import app.flows4.ItemListStore
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo as navigate
import app.navstore.NavigationStore
import app.navgraph.AppNavGraph
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.screens3.BaseScreen
import app.ui8.DetailViewModel
import app.ui8.SelectionViewModel
import java.net.URI

/**
 * Flow host that creates [DetailViewModel] and [SelectionViewModel]
 * and navigates between their routes.
 */
class TransactionsFlowHost(
    private val activity: Activity,
    private val config: Instruction,
    private val sourceFactory: CacheRecord.ActionUiState,
    store: NavigationStore,
) : BaseScreen(store),
    BackHandler,
    app.base.screens.BaseScreen.BaseHost,
    DetailViewModel.Host,
    SelectionViewModel.Host {

    /**
     * Written by onTabSelected and read only when a SelectionViewModel is built. It starts at 0.
     */
    private var selectedTab: Int = 0

    private val backHandler: BackPressHandler = BackPressHandler()

    private val eventsSink: PermissionRationalePresenter =
        PermissionRationalePresenter(config !is Instruction.ClearInstruction, PermissionRationalePresenter.DialogStyle.defaultStyle)

    /**
     * Built once. The cast throws ClassCastException unless the screen is
     * Screen.NationalityQuestion, so construction fails for any other screen.
     */
    private val summaryModel = ItemListStore(
        (sourceFactory.screen as Screen.NationalityQuestion).nationalities
    )

    /**
     * The index is stored before navigating. Example: after onTabSelected(1), any
     * SelectionViewModel built next gets index 1.
     */
    override fun onTabSelected(tabIndex: Int) {
        selectedTab = tabIndex
        navControllerOrNull?.let { it.navigate(this, AppNavGraph.Route.TransactionsTabRoute) }
    }

    /**
     * Only navigates; unlike reload it neither checks the current route nor pops.
     */
    override fun onReloadRequested() {
        navControllerOrNull?.let { it.navigate(this, AppNavGraph.Route.TransactionsReloadRoute) }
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
        // Pops one entry for any destroyed model; nothing happens without a controller.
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
        // isAssignableFrom matches each class or its supertypes. Only the SelectionViewModel
        // branch receives summaryModel and selectedTab. Both branches build their own
        // RedirectUriBuilder, and other classes go to the base factory.
        return when {
            modelClass.isAssignableFrom(DetailViewModel::class.java) -> DetailViewModel(
                parent = this,
                state = sourceFactory,
                context = RedirectUriBuilder(activity),
            )
            modelClass.isAssignableFrom(SelectionViewModel::class.java) -> SelectionViewModel(
                parent = this,
                state = sourceFactory,
                selectionStore = summaryModel,
                index = selectedTab,
                context = RedirectUriBuilder(activity),
            )
            else -> super.create(modelClass)
        } as T
    }

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        attachModule(this)

        // The base attach runs before the guard is bound, and the start route is opened last. The
        // bound navController reference is evaluated each time the guard runs.
        val route = AppNavGraph.Route.TransactionsStartRoute
        bindAction(route, NavigationGuard.RouteMatchGuard(this::navController))
        navControllerOrNull?.let { it.navigate(this, route) }
    }

    fun attachModule(screenNodes: ScreenNode) {
        eventsSink.attach(screenNodes)
    }

    override fun reload() {
        val controller = navControllerOrNull
        // Only TransactionsTabRoute is checked: reload pops one entry while that route is current,
        // and otherwise does nothing.
        if (controller != null &&
            controller.isCurrentRoute(AppNavGraph.Route.TransactionsTabRoute)
        ) {
            navControllerOrNull?.popBackStack()
        }
    }
}
