/*
 * Hosts the limit screen as a navigation node and acts as the factory that builds its
 * LimitViewModel from the activity's locale and the two currency amounts. Back callbacks and
 * route-keyed guards go to backHandler, while URI opening and dialogs go to linkRouter. On attach,
 * the base attach runs first, then linkRouter is bound to this node, then the start route's guard
 * is registered and that route is opened. closeScreen registers a guard for GoalsRoute whose
 * fallback unwinds the stack to BillsRoute and detaches the node.
 */
package app.host2

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.basescreen.BaseScreen
import app.finance.CurrencyAmount
import app.limit.LimitViewModel
import app.limit.LimitViewModel.LimitView
import app.locale.LocaleManager
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper.ScreenInfo
import app.screens2.RouteRegistrar.Route.Destinations.BillsRoute
import app.screens2.RouteRegistrar.Route.Destinations.BudgetRoute
import app.screens2.RouteRegistrar.Route.Destinations.GoalsRoute
import app.strings.StringLookup
import java.net.URI

class HostScreen(
    private val activity: Activity,
    private val primaryStore: CurrencyAmount,
    private val secondaryStore: CurrencyAmount
) : ScreenNode(), BackHandler, BaseScreen.BaseHost, LimitView {

    /**
     * Collects the callbacks passed to addBackCallback and the route-keyed guards passed to
     * sendEvent.
     */
    private val backHandler = BackPressHandler()

    /**
     * Bound to this node in bindView and handles URI opening and dialogs for it.
     */
    private val linkRouter = BasePresenter()

    // Registers the back guard for the start route, then navigates to it.
    private fun navigateToStart() {
        val navigationRoute: NavRoute = BudgetRoute
        sendEvent(navigationRoute, NavigationGuard.PopAndNotifyGuard(::getNavController, this))
        // With no nav controller, the guard stays registered but no navigation happens.
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(it, this, navigationRoute)
        }
    }

    override fun addBackCallback(onBackPressedCallback: OnBackPressedCallback) {
        backHandler.onBackPressed(onBackPressedCallback)
    }

    override fun sendEvent(navigationRoute: NavRoute, backCallback: BackCallback) {
        backHandler.registerAction(navigationRoute, backCallback)
    }

    override fun openUri(uri: URI?) {
        linkRouter.openUri(uri)
    }

    override fun hideProgress() {
        // Pops one back-stack entry and does nothing when there is no controller.
        navControllerOrNull?.popBackStack()
    }

    override fun showProgress() {
        navControllerOrNull?.let {
            // Pops back to BillsRoute, keeps that route on the stack and drops the state of the
            // popped entries, then detaches this node.
            NavigationUtils.popBackStackTo(it, BillsRoute, inclusive = false, saveState = false)
        }
        detach()
    }

    override fun showDialog(
        id: Int,
        args: List<app.finance.Resource>,
        screenInfo: ScreenInfo,
        items: List<Any>?
    ) {
        linkRouter.showDialog(id, args, screenInfo, items)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts only LimitViewModel or its supertypes, so the unchecked cast below holds. Any
        // other class throws with its simple name appended to the message.
        if (!modelClass.isAssignableFrom(LimitViewModel::class.java)) {
            val simpleName = modelClass.simpleName
            throw IllegalArgumentException(StringLookup.decode(0x76DD) + simpleName)
        }
        val locale = LocaleManager.from(activity).locale
        return LimitViewModel(this, locale, primaryStore, secondaryStore) as T
    }

    override fun closeScreen() {
        val navigationRoute: NavRoute = GoalsRoute
        // When this guard fires it calls showProgress, which pops back to the bills route and then
        // calls detach.
        sendEvent(navigationRoute, NavigationGuard.PopIfRouteGuard(::getNavController, fallbackAction = {
            showProgress()
        }))
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(it, this, navigationRoute)
        }
    }

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        bindView(this)
        navigateToStart()
    }

    fun bindView(screenNode: ScreenNode) {
        linkRouter.attach(screenNode)
    }
}
