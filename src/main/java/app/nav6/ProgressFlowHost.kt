/*
 * Runs a one-screen flow in which the host acts as the factory for a FilterViewModel, passing
 * itself as its parent. Back-press callbacks are held by an owned BackPressHandler. URI opening
 * and item display are passed to an owned PermissionRationalePresenter. attach first runs the base
 * attach, then registers the host with the presenter, guards the start route and navigates to it.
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
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.navigateTo as navigate
import app.navstore.NavigationStore
import app.navgraph.AppNavGraph
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.screens3.BaseScreen
import app.ui8.FilterViewModel
import java.net.URI

/**
 * Flow host that creates [FilterViewModel] and opens its route.
 */
class ProgressFlowHost(
    private val activity: Activity,
    private val config: Instruction,
    private val sourceFactory: CacheRecord.ActionUiState,
    store: NavigationStore,
) : BaseScreen(store),
    BackHandler,
    app.base.screens.BaseScreen.BaseHost,
    FilterViewModel.Host {

    private val backHandler: BackPressHandler = BackPressHandler()

    /**
     * The first flag is true for any config that is not an Instruction.ClearInstruction. This
     * single presenter handles every attach, URI and item call from this host.
     */
    private val eventsSink: PermissionRationalePresenter =
        PermissionRationalePresenter(config !is Instruction.ClearInstruction, PermissionRationalePresenter.DialogStyle.defaultStyle)

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        backHandler.addBackPressedCallback(callback)
    }

    override fun bindAction(route: NavRoute, callback: BackCallback) {
        backHandler.bindAction(route, callback)
    }

    override fun openUri(uri: URI?) {
        eventsSink.openUri(uri)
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
        // A request for FilterViewModel or any of its supertypes gets a new FilterViewModel with a
        // fresh RedirectUriBuilder. Other classes are left to the base factory. The result is cast
        // to T unchecked.
        return when {
            modelClass.isAssignableFrom(FilterViewModel::class.java) -> FilterViewModel(
                parent = this,
                state = sourceFactory,
                context = RedirectUriBuilder(activity),
            )
            else -> super.create(modelClass)
        } as T
    }

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        attachModule(this)

        // The guard is bound before navigating. It reads navController through a bound reference
        // when it runs, not at this point. With no controller yet, the guard stays bound and the
        // navigation is skipped.
        val route = AppNavGraph.Route.ProgressStartRoute
        bindAction(route, NavigationGuard.RouteMatchGuard(this::navController))
        navControllerOrNull?.let { it.navigate(this, route) }
    }

    fun attachModule(screenNodes: ScreenNode) {
        eventsSink.attach(screenNodes)
    }
}
