/*
 * Runs a flow shaped like RegistrationFlow: attach registers the node for deep links and adds a
 * wrapped FileChooserDelegate child. onExit stops that child and opens FirstRoute under a back
 * guard. The flow detaches when a PaymentViewModel is destroyed, when the child flow is dismissed
 * while active, or once LookupViewModel attaches. In the last case it first stores a
 * BiometricPrompt2 result for its parent.
 */
package app.flow14

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.ContainerScreen
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.basescreen.BaseScreen
import app.data2.Destination
import app.device.createDeviceInfo
import app.dialog5.RedirectUriBuilder
import app.filepicker.FileChooserDelegate
import app.message.Message2 as FlowSource
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.navigation13.navigateWithCallback
import app.navigation21.ScreenGraphRegistrar
import app.onboarding2.LookupViewModel
import app.onboarding2.PaymentViewModel
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper
import app.strings.LayoutIds3
import app.sync2.FetchFlowBuilder
import auth.Tag
import ui.host.NavHostActivityDelegate
import java.net.URI

class UsernamePasswordFlow(
    private val activity: Activity
) : ScreenNode(), ResultHolder, BaseScreen.BaseHost, BackHandler,
    PaymentViewModel.PaymentView, LookupViewModel.TellaDex, FileChooserDelegate.ExitCallback {

    private val uriDispatcher = BasePresenter()
    private val backDispatcher = BackPressHandler()

    /**
     * Unwrapped reference kept for onExit; the tree holds the container wrapper instead.
     */
    private var childFlow: FileChooserDelegate? = null

    // Cleared on exit so that closing the child flow no longer dismisses this flow.
    private var active = true

    private fun attachChildFlow() {
        val flow = ActivityModelFactory.createFlow(this, activity)
        addChild(ContainerScreen.wrap(flow, LayoutIds3.flow_container))

        this.childFlow = flow
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        registerChild(this)
        attachChildFlow()
    }

    fun registerChild(screen: ScreenNode) {
        uriDispatcher.setView(screen)
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        // Only showResult adds this kind of child; its dismissal moves to SecondRoute instead of
        // ending the flow.
        if (child is NavHostActivityDelegate) {
            getNavControllerOrNull()?.navigateWithCallback(this, ScreenGraphRegistrar.BaseRoute.SecondRoute)
        }
        else if (child is FileChooserDelegate && active) detach()
    }

    override fun showResult(tag: Tag) {
        addChild(NavHostActivityDelegate(activity, FlowSource.Typed.Entry(FetchFlowBuilder(activity), tag)))
    }

    override fun onExit() {
        // This must run before childFlow?.detach(), or the child's dismissal would detach this
        // flow before FirstRoute opens.
        active = false
        childFlow?.detach()

        val route = ScreenGraphRegistrar.BaseRoute.FirstRoute
        // The guard is bound before navigating, so FirstRoute has its guard when shown; without a
        // nav controller the guard is still bound but nothing opens.
        bindEvent(route, NavigationGuard.PopAndNotifyGuard(::getNavController, this))
        getNavControllerOrNull()?.navigateTo(this, route)
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backDispatcher.addBackCallback(callback)
    }

    override fun bindEvent(route: NavRoute, callback: BackCallback) {
        backDispatcher.bindEvent(route, callback)
    }

    override fun handleDeepLink(uri: URI?) {
        uriDispatcher.handleDeepLink(uri)
    }

    override fun onViewModelDestroyed(model: ViewModel) {
        getNavControllerOrNull()?.popBackStack()
        // Every destroyed model pops one back-stack entry; a destroyed PaymentViewModel also ends
        // the flow.
        if (model is PaymentViewModel) detach()
    }

    override fun forwardAction(
        code: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        extras: List<*>?
    ) {
        uriDispatcher.forwardAction(code, items, screenInfo, extras)
    }

    override fun onAttach(model: ViewModel) {
        when (model) {
            is LookupViewModel -> {
                setPendingResult(Destination.BiometricPrompt2())
                detach()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            // A requested supertype of both models yields a PaymentViewModel, since its branch is
            // checked first. Each PaymentViewModel gets device info and a new RedirectUriBuilder
            // on the activity.
            modelClass.isAssignableFrom(PaymentViewModel::class.java) -> PaymentViewModel(
                createDeviceInfo(activity),
                this,
                resourceProvider = RedirectUriBuilder(activity)
            )
            modelClass.isAssignableFrom(LookupViewModel::class.java) -> LookupViewModel(this)
            else -> super.create(modelClass as Class<ViewModel>)
        }
    }

    /**
     * Null until onAttach, or any other caller of setPendingResult, stores a destination.
     */
    private var result: Destination? = null

    override fun setPendingResult(result: Destination?) {
        this.result = result
    }

    override fun getPendingResult(): Destination? = result
}
