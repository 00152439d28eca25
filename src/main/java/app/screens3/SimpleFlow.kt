/*
 * Hosts a single input screen. attach binds the PermissionRationalePresenter, guards back on
 * HomeRoute and opens it, and create supplies the one InputViewModel built from this host and the
 * profile. Back callbacks go to a BackPressHandler, while deep links and screen-info results go to
 * the presenter.
 */
package app.screens3

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.instruction.Instruction
import app.links.LinkViewModel
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.navigation14.NavigatorBase
import app.navigation15.DetailNavGraph
import app.panel.InputViewModel
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import java.net.URI

class SimpleFlow(
    private val host: Instruction,
    private val profile: CacheRecord.ActionUiState,
    navigator: NavigatorBase
) : BaseScreen(navigator),
    BackHandler,
    LinkViewModel.Host,
    InputViewModel.ProfileViewActions {

    private val backHandler = BackPressHandler()
    /**
     * Its first argument is false only when host is a ClearInstruction. attach binds it to this
     * flow.
     */
    private val navigationHandler = PermissionRationalePresenter(
        (host !is Instruction.ClearInstruction),
        PermissionRationalePresenter.DialogStyle.defaultStyle
    )

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        // Delegate to the handler implemented by BackPressHandler
        backHandler.addBackPressedCallback(callback)
    }

    override fun registerTarget(route: NavRoute, callback: BackCallback) {
        backHandler.registerTarget(route, callback)
    }

    override fun handleDeepLink(intent: URI?) {
        navigationHandler.handleDeepLink(intent)
    }

    override fun onResultsReceived(reason: Int, result: List<ScreenInfoHelper.ScreenInfo>, status: ScreenInfoHelper.ScreenInfo, value: List<ScreenInfoHelper.ScreenInfo>?) {
        navigationHandler.onResultsReceived(reason, result, status, value)
    }

    /**
     * Only a request for InputViewModel, or for a supertype of it, is built here. Every other
     * class falls through to BaseScreen.
     */
    override fun <T : ViewModel> create(instance: Class<T>): T {
        val viewModel: ViewModel = when {
            instance.isAssignableFrom(InputViewModel::class.java) ->
                InputViewModel(this, profile)
            else -> super.create(instance)
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    /**
     * The back guard is registered before navigating, so HomeRoute is covered from its first
     * display.
     */
    override fun attach(nav: NavigationHost) {
        super.attach(nav)
        setNavigationListener(this)
        val route = DetailNavGraph.Route.HomeRoute
        // Handle back-press for the starting screen
        registerTarget(route, NavigationGuard.RouteMatchGuard(controllerProvider = this::currentNavController))
        navController?.navigateTo(this, route)
    }

    /**
     * attach passes this flow as the node to bind.
     */
    override fun setNavigationListener(themeRepository: ScreenNode) {
        navigationHandler.bind(themeRepository)
    }
}
