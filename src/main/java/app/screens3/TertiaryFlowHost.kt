/*
 * Hosts a flow rooted at SettingsGraph's Root destination, which its StatusViewModel ends in one
 * of two ways. goBack sets a BiometricPrompt2 result and detaches inside a host controller action,
 * while close sets Idle and detaches at once. attach registers the host with the permission
 * rationale presenter, guards back presses on Root and then opens Root. Deep links and state
 * restores go to the presenter, and back handling goes to the back press handler.
 */
package app.screens3

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.state
import app.dialog5.RedirectUriBuilder
import app.host.BaseScreen
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.hostController
import app.navigation13.navigateTo
import app.navigation14.NavigationConfig
import app.navigation15.SettingsGraph
import app.panel.StatusViewModel
import app.rationale.PermissionRationalePresenter
import app.data2.Destination as FlowResult
import app.screen.ScreenInfoHelper
import java.net.URI

class TertiaryFlowHost(
    private val activity: Activity,
    private val screen: Instruction,
    private val dataSource: app.consent.CacheRecord.ActionUiState,
    config: NavigationConfig

) : BookingKind(config), BackHandler, BaseScreen.BaseHost,
    StatusViewModel.SubmitViewActions {

    /**
     * pendingResult is set before detach so the result is already in place when the screen
     * closes; both steps run only when the host controller executes the action.
     */
    private fun dismissCurrentScreen() {
        // Report the biometric prompt result and close once the host controller runs the action
        hostController().runAction {
            pendingResult = FlowResult.BiometricPrompt2()
            detach()
        }
    }

    private val backHandler = BackPressHandler()
    override fun addBackCallback(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }
    override fun registerAction(route: NavRoute, callback: BackCallback) {
        backHandler.registerAction(route, callback)
    }
    /**
     * Enabled unless the instruction is ClearInstruction, and always uses the default dialog
     * style.
     */
    private val uriHandler = PermissionRationalePresenter(
        screen !is Instruction.ClearInstruction,
        PermissionRationalePresenter.DialogStyle.defaultStyle()
    )

    override fun handleDeepLink(uri: URI?) {
        uriHandler.handleDeepLink(uri)
    }

    override fun restoreState(
        index: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        extraItems: List<*>?
    ) {
        uriHandler.restoreState(index, items, screenInfo, extraItems)
    }

    /**
     * The instruction is passed as eventSource and the ui state as sessionState. A class that is
     * neither StatusViewModel nor one of its supertypes goes to BookingKind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(StatusViewModel::class.java) -> {
                StatusViewModel(
                    view = this,
                    eventSource = screen,
                    logger = RedirectUriBuilder(activity),
                    sessionState = dataSource
                )
            }

            else -> super.create(modelClass)
        } as T
    }

    /**
     * Does not detach right away: the result and the detach both wait for the host controller to
     * run the action.
     */
    override fun goBack() {
        dismissCurrentScreen()
    }

    override fun close() {
        // Idle marks a plain close, unlike the BiometricPrompt2 result set by
        // requestBiometricPrompt; it is set before detach for the same reason.
        pendingResult = FlowResult.Idle
        // Detaches with no host controller action in between, so Idle is the result in place when
        // the screen closes.
        detach()
    }

    /**
     * super.attach runs first, then the guard on Root is registered, then Root is opened, so the
     * guard exists before Root becomes current.
     */
    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        registerListener(this)
        registerAction(
            route = SettingsGraph.Destination.Root,
            callback = NavigationGuard.RouteMatchGuard({ navController })
        )
        navControllerOrNull?.navigateTo(this, SettingsGraph.Destination.Root)
    }

    fun registerListener(node: ScreenNode) {
        uriHandler.attach(node)
    }
}
