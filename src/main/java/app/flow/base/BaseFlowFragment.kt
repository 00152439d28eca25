/*
 * Provides a base screen node that creates only a StatusViewModel and, when that model attaches,
 * launches an IdentityFlowFragment child built from flowConfig and the category given to
 * showCategory. When a child is dismissed, a pending result left by that child is copied to this
 * node, which then detaches. If the child left no result, handleResult either finishes with a
 * back-navigation result or pushes a NavHostActivityDelegate info screen. Back callbacks and route
 * actions go to a BackPressHandler. URI navigation, service screens and the view binding made in
 * attach go to a PermissionRationalePresenter. Subclasses extend create, handleResult and
 * onAttach.
 */
package app.flow.base

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.data2.Destination
import app.flow.state.BaseStateViewModel
import app.instruction.Instruction
import app.message.Message2
import app.model16.DocumentCategory
import app.navigation.base.NavRoute
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.StringDecoder
import bj.BaseScreen
import detail.StatusViewModel
import identity.verification.IdentityFlowFragment
import model3.AccountEvent
import java.net.URI
import ui.host.NavHostActivityDelegate
import yb.ActionButton

/**
 * Hosts a StatusViewModel whose attach launches IdentityFlowFragment; every way out sets
 * pendingResult and then calls detach.
 */
abstract class BaseFlowFragment(
    private val flowConfig: Instruction,
    private val showBack: Boolean,
) : ScreenNode(),
    ResultHolder,
    BackHandler,
    BaseScreen.BaseHost,
    StatusViewModel.View2,
    BaseStateViewModel.ViewHost {

    private var resultState: Destination? = null
    /**
     * Must be set through showCategory before launchFlow runs, or the lateinit access throws.
     */
    private lateinit var flowRouter: DocumentCategory
    private val backDispatcher = BackPressHandler()
    /**
     * Rationale display is off only for ClearInstruction, and the dialog style is picked from the
     * same config, so both are fixed at construction.
     */
    private val resultHandler: PermissionRationalePresenter = PermissionRationalePresenter(
        showRationale = flowConfig !is Instruction.ClearInstruction,
        dialogStyle = PermissionRationalePresenter.DialogStyle.styleFor(flowConfig),
    )

    override fun getPendingResult(): Destination? = resultState

    override fun setPendingResult(value: Destination?) { resultState = value }

    override fun showCategory(category: DocumentCategory) {
        flowRouter = category
    }

    /**
     * A result left by the child wins: it is passed upward and this node detaches. handleResult
     * runs only when the child is not a ResultHolder or its pending result is null.
     */
    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        (child as? ResultHolder)?.pendingResult
            ?.let { setResultAndFinish(it) }
            ?: handleResult(child)
    }

    private fun setResultAndFinish(destination: Destination) {
        // Set before detach so the result can be read once this node is dismissed.
        pendingResult = destination
        detach()
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backDispatcher.onBackPressed(callback)
    }

    override fun registerBackAction(route: NavRoute, callback: BackCallback) {
        backDispatcher.registerAction(route, callback)
    }

    override fun navigateTo(uri: URI?) {
        resultHandler.navigateTo(uri)
    }

    override fun showServiceScreen(
        i: Int,
        items: List<Any>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        extraItems: List<Any>?
    ) {
        resultHandler.showServiceScreen(i, items, screenInfo, extraItems)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // Because of isAssignableFrom, a request for StatusViewModel or any of its supertypes gets
        // a StatusViewModel, and any other class throws.
        if (modelClass.isAssignableFrom(StatusViewModel::class.java)) {
            return StatusViewModel(this, flowConfig)
        }
        throw IllegalArgumentException(StringDecoder.decode(11909) + modelClass.simpleName)
    }

    override fun logEvent(event: AccountEvent.ErrorEvent) {
        // Any error event ends the flow with a BiometricPrompt2 result, and the event itself is
        // not inspected.
        setResultAndFinish(Destination.BiometricPrompt2())
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // Binds this node as the presenter's view through the overridable bindChild, so subclasses
        // can change what gets bound.
        bindChild(this)
    }

    open fun bindChild(child: ScreenNode) {
        resultHandler.setView(child)
    }

    open fun handleResult(child: ScreenNode) {
        // && binds tighter than ||, so this finishes for any NavHostActivityDelegate, or for an
        // IdentityFlowFragment only while showBack is true. Example: with showBack false, a
        // dismissed IdentityFlowFragment falls through and the info screen is pushed; when that
        // screen is dismissed in turn, this branch finishes with BackNavigation(false).
        if (child is IdentityFlowFragment && showBack || child is NavHostActivityDelegate) {
            setResultAndFinish(Destination.BackNavigation(false))
            return
        }
        if (child is IdentityFlowFragment) {
            addChild(NavHostActivityDelegate(activity, Message2.Typed.Info(ActionButton(activity))))
        }
    }

    protected fun launchFlow() {
        addChild(IdentityFlowFragment.newInstance(activity, flowConfig, flowRouter, null))
    }

    override fun onAttach(model: ViewModel) {
        if (model !is StatusViewModel) {
            throw IllegalArgumentException(StringDecoder.decode(11914) + model)
        }
        // Any attached StatusViewModel starts the identity flow at once, and other model types
        // throw.
        launchFlow()
    }
}
