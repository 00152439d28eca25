/*
 * Provides a screen node that creates only a BindingViewModel, enabled when isEmbedded, and
 * navigates to the list destination on attach. The model's callbacks decide how it ends.
 * showStatus stores a result and detaches. The waiting state, the retry state and an added back
 * callback all detach once the navigation graph is ready. Rejection calls navigateBack on the
 * router. Route back actions go to a BackPressHandler, while URI navigation, service screens and
 * the view binding go to a BasePresenter.
 */
package app.flow.base

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.banking.session.ExitHandler
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.data2.Destination
import app.nav.AppNavGraph
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.NavigationUtils
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper
import app.strings.StringDecoder
import bj.BaseScreen
import detail.BindingViewModel
import L5.Router
import java.net.URI

/**
 * Ends with pendingResult set and detach, or leaves through flowNav on rejection.
 */
class SimpleFlowFragment(
    private val flowNav: Router,
    private val isEmbedded: Boolean,
) : ScreenNode(),
    ResultHolder,
    ExitHandler,
    BindingViewModel.BindingView,
    BaseScreen.BaseHost,
    BackHandler {

    private var result: Destination? = null
    private val backHandler = BasePresenter()
    private val dispatcher = BackPressHandler()

    override fun getPendingResult(): Destination? = result

    override fun setPendingResult(value: Destination?) { result = value }

    override fun onWaitingShown() {
        // Detach is deferred through runWhenReady on the graph found for this node instead of
        // running immediately.
        NavDestinationUtils.findGraph(this).runWhenReady {
           detach()
        }
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        // The callback is never registered: receiving one detaches this node the same way the
        // waiting state does.
        onWaitingShown()
    }

    override fun registerBackAction(route: NavRoute, callback: BackCallback) {
        dispatcher.registerAction(route, callback)
    }

    override fun navigateTo(uri: URI?) {
        backHandler.navigateTo(uri)
    }

    override fun onRetryShown() {
        onWaitingShown()
    }

    override fun showServiceScreen(
        i: Int,
        items: List<Any>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        extraItems: List<Any>?
    ) {
        backHandler.showServiceScreen(i, items, screenInfo, extraItems)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // Only BindingViewModel or one of its supertypes is built, and any other class throws.
        if (modelClass.isAssignableFrom(BindingViewModel::class.java)) {
            return BindingViewModel(
                parentViewModel = this,
                isEnabled = isEmbedded,
            )
        }
        throw IllegalArgumentException(StringDecoder.decode(11945) + modelClass.simpleName)
    }

    override fun showStatus(destination: Destination) {
        // Set before detach so the result can be read once this node is dismissed.
        pendingResult = destination
        detach()
    }

    override fun onRejectedShown() {
        // No pending result is set on this path; the node leaves only through the router.
        flowNav.navigateBack()
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // Binding happens before navigation, and navigation is skipped when no nav controller is
        // available.
        bindChild(this)
        navControllerOrNull?.let {
            NavigationUtils.navigateToDestination(it, this, AppNavGraph.Destination.ListDestination.instance)
        }
    }

    fun bindChild(child: ScreenNode) {
        backHandler.setView(child)
    }
}
