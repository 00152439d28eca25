/*
 * Serves as a ScreenNode that builds the view models for its screens and moves a navigation
 * controller when they attach. The create method gives each supported model this object as its
 * host, the shared repository pair, a fresh RedirectUriBuilder and one piece of the QueryStore.
 * onAttach then maps the model's type to a destination. attach binds the presenter and navigates
 * to Login. Back callbacks and pending routes go to a single BackPressHandler, and deep links and
 * route opening go to a PermissionRationalePresenter. Every navigation call goes through
 * navControllerOrNull and does nothing while no controller is available.
 */
package app.nav.host2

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
import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.instruction.Instruction
import app.nav4.AppNavGraph
import app.navigation.base.NavRoute
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.session.DetailViewModel
import app.session.DownloadViewModel
import app.session.HistoryViewModel
import app.session.OptionViewModel
import app.session.SessionViewModel
import app.session.TagViewModel
import app.session.ToggleViewModel
import app.settings4.QueryStore
import base.BaseScreen
import model3.AccountEvent
import java.net.URI

class NavHostDelegate(
    private val activity: Activity,
    private val provider: QueryStore,
    private val compact: Boolean,
    private val repository: IntPair?,
    instruction: Instruction,
) : ScreenNode(),
    BaseScreen.BaseHost, BackHandler,
    HistoryViewModel.HistoryHost,
    DownloadViewModel.DownloadHost,
    ToggleViewModel.ToggleHost,
    DetailViewModel.DetailHost,
    TagViewModel.TagHost,
    OptionViewModel.OptionHost,
    SessionViewModel.HostScreen {

    /**
     * The first flag is true for every instruction except ClearInstruction, and the dialog style
     * is derived from the same instruction.
     */
    private val navigator = PermissionRationalePresenter(
        instruction !is Instruction.ClearInstruction,
        PermissionRationalePresenter.DialogStyle.from(instruction),
    )

    /**
     * Holds the callbacks from addBackCallback and the route actions from setPendingRoute, so both
     * share this handler's state.
     */
    private val backPressHandler = BackPressHandler()

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun setPendingRoute(route: NavRoute, callback: BackCallback) {
        backPressHandler.registerAction(route, callback)
    }

    override fun openItem(item: CacheRecord) = Unit

    override fun handleDeepLink(uri: URI?) {
        navigator.handleDeepLink(uri)
    }

    /**
     * Pops one back stack entry for each destroyed model, and nothing happens while the controller
     * is null.
     */
    override fun onViewModelDestroyed(model: ViewModel) {
        navControllerOrNull?.popBackStack()
    }

    override fun openRoute(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?,
    ) {
        navigator.openRoute(titleRes, items, screenInfo, actions)
    }

    /**
     * Because the checks use isAssignableFrom, a requested supertype matches the first branch that
     * fits. For example, asking for ViewModel itself builds a HistoryViewModel. Classes that match
     * no branch go to the ScreenNode implementation. The result is cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(HistoryViewModel::class.java) ->
                HistoryViewModel(
                    view = this,
                    builder = RedirectUriBuilder(activity),
                    item = repository,
                )

            modelClass.isAssignableFrom(DownloadViewModel::class.java) ->
                DownloadViewModel(
                    view = this,
                    builder = RedirectUriBuilder(activity),
                    repository = provider.titleState,
                    item = repository,
                )

            // The positional false argument is passed through as it stands. This branch reads
            // provider.settings, while the other branches each read a different QueryStore member.
            modelClass.isAssignableFrom(ToggleViewModel::class.java) ->
                ToggleViewModel(
                    view = this,
                    repository = provider.settings,
                    item = repository,
                    false,
                    builder = RedirectUriBuilder(activity),
                )

            modelClass.isAssignableFrom(DetailViewModel::class.java) ->
                DetailViewModel(
                    view = this,
                    builder = RedirectUriBuilder(activity),
                    repository = provider.engine,
                    message = provider.label,
                    item = repository,
                )

            modelClass.isAssignableFrom(TagViewModel::class.java) ->
                TagViewModel(
                    view = this,
                    builder = RedirectUriBuilder(activity),
                    repository = provider.resultState,
                    item = repository,
                )

            modelClass.isAssignableFrom(OptionViewModel::class.java) ->
                OptionViewModel(
                    view = this,
                    repository = provider.coordinator,
                    item = repository,
                    builder = RedirectUriBuilder(activity),
                )

            // SessionViewModel receives the whole QueryStore instead of one member, with null and
            // false in its positional slots.
            modelClass.isAssignableFrom(SessionViewModel::class.java) ->
                SessionViewModel(
                    host = this,
                    config = provider,
                    router = repository,
                    null,
                    false,
                    srcDir = RedirectUriBuilder(activity),
                )

            else -> super.create(modelClass)
        } as T
    }

    override fun logEvent(event: AccountEvent.ErrorEvent?) = Unit

    /**
     * Pops only when SelectCountry is the current route. On any other route, or with no
     * controller, the call does nothing.
     */
    override fun refreshList() {
        if (navControllerOrNull?.isCurrentRoute(AppNavGraph.Screen.SelectCountry) == true)
            navControllerOrNull?.popBackStack()
    }

    /**
     * The order matters here. The base attach runs first so the controller can be resolved, then
     * the presenter is bound to this node. After that the Login guard is registered before
     * navigating, so the back action is in place when the screen appears.
     */
    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        bindTo(this)
        AppNavGraph.Screen.Login.let { route ->
            setPendingRoute(route, NavigationGuard.RouteMatchGuard(this::navController))
            navControllerOrNull?.let { navController ->
                navController.navigateTo(this, route)
            }
        }
    }

    /**
     * Passes the flag to SelectCountry as its arguments; refreshList later pops that same screen.
     */
    override fun setSelectAll(selectAll: Boolean) {
        navControllerOrNull?.let { navController ->
            navController.navigateTo(
                screenNode = this,
                route = AppNavGraph.Screen.SelectCountry,
                args = AppNavGraph.Screen.SelectCountry.SelectCountryArgs(selectAll),
            )
        }
    }

    fun bindTo(screen: ScreenNode) {
        navigator.attach(screen)
    }

    /**
     * Each model type opens a single destination. DetailViewModel depends on compact: true opens
     * Profile and false opens Search. SessionViewModel detaches this node instead of navigating,
     * and model types not listed here are ignored.
     */
    override fun onAttach(model: ViewModel) {
        when (model) {
            is HistoryViewModel ->
                navControllerOrNull?.let { navController ->
                    navController.navigateTo(this, AppNavGraph.Screen.Settings2)
                }

            is DownloadViewModel ->
                navControllerOrNull?.let { navController ->
                    navController.navigateTo(this, AppNavGraph.Screen.Details)
                }

            is ToggleViewModel ->
                navControllerOrNull?.let { navController ->
                    navController.navigateTo(this, AppNavGraph.Screen.Home)
                }

            is DetailViewModel ->
                navControllerOrNull?.let { navController ->
                    navController.navigateTo(this, if (compact) AppNavGraph.Screen.Profile else AppNavGraph.Screen.Search)
                }

            is TagViewModel ->
                navControllerOrNull?.let { navController ->
                    navController.navigateTo(this, AppNavGraph.Screen.Search)
                }

            is OptionViewModel ->
                navControllerOrNull?.let { navController ->
                    navController.navigateTo(this, AppNavGraph.Screen.Checkout)
                }

            is SessionViewModel ->
                detach()
        }
    }
}
