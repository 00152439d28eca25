package app.nav6

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard.RouteMatchGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.base.BaseScreen.BaseHost
import app.consent.CacheRecord.ActionUiState
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation14.ScreenArgs
import app.navigation15.AppNavGraph6
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper.ScreenInfo
import app.screens3.BaseScreen
import app.ui8.TextViewModel
import app.ui8.TextViewModel.TextHost
import java.net.URI

/**
 * Screen that serves as its own back handler, base host, text host and view model factory, sending
 * back presses, URIs and actions to shared handlers.
 */
class ActivityNavFactory(
    private val activity: Activity,
    private val stateHolder: Instruction,
    private val viewModelProvider: ActionUiState,
    args: ScreenArgs,
) : BaseScreen(args), BackHandler, BaseHost, TextHost {
    private val backCallbacks = BackPressHandler()
    /**
     * shouldMarkInitialized is false only when stateHolder is a ClearInstruction.
     */
    private val routeHandler =
        PermissionRationalePresenter(
            stateHolder !is Instruction.ClearInstruction,
            PermissionRationalePresenter.DialogStyle.defaultStyle(),
        )

    override fun registerBackCallback(callback: OnBackPressedCallback) {
        backCallbacks.onBackPressed(callback)
    }

    override fun navigateTo(
        route: NavRoute,
        callback: BackCallback,
    ) {
        backCallbacks.registerAction(route, callback)
    }

    override fun openUri(uri: URI?) {
        routeHandler.openUri(uri)
    }

    override fun dispatchAction(
        code: Int,
        actions: List<InputAction?>,
        host: ScreenInfo,
        launchers: List<InteractionStateHolder?>?,
    ) {
        routeHandler.dispatchAction(code, actions, host, launchers)
    }

    /**
     * The cast holds because the TextViewModel branch runs only when T is TextViewModel or one of
     * its supertypes; every other class goes to the base factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(TextViewModel::class.java)) {
            TextViewModel(this, viewModelProvider, RedirectUriBuilder(activity))
        } else {
            super.create(modelClass)
        } as T

    /**
     * Order matters: the base attach runs first, then the handler gets its view, and the back
     * guard is registered before any navigation. The guard reads navController when invoked, and
     * navigation is skipped when there is no controller.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        bindNavigator(this)
        val route = AppNavGraph6.Route.SeventeenthRoute
        navigateTo(route, RouteMatchGuard(controllerProvider = { navController }))
        navControllerOrNull?.let { NavigationUtils.navigateTo(it, this, route) }
    }

    fun bindNavigator(node: ScreenNode) {
        routeHandler.attach(node)
    }
}
