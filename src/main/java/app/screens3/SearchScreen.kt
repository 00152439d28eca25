/*
 * Shows a result screen whose start route depends on the Outcome it was given. SessionViewModel is
 * built from that outcome and an optional IntPair. URI and permission-result callbacks are
 * forwarded to one PermissionRationalePresenter, which is bound to this screen when it attaches.
 */
package app.screens3

import androidx.lifecycle.ViewModel
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.finance.IntPair
import app.instruction.Instruction
import app.model5.Outcome
import app.navigation13.navigateTo
import app.navigation14.NavigationConfig
import app.navigation15.AppNavGraph3
import app.panel.SessionViewModel
import app.screen.ScreenInfo
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import java.net.URI

class SearchScreen(
    private val config: Instruction,
    private val target: Outcome,
    private val navigator: IntPair?,
    navConfig: NavigationConfig
) : BaseScreen(navConfig),
    BackHandler by BackPressHandler(),
    ScreenInfoHelper.Listener,
    SessionViewModel.SessionActions {

    /**
     * The first argument is true for every config other than Instruction.ClearInstruction.
     */
    private val uriRouter = PermissionRationalePresenter(
        config !is Instruction.ClearInstruction,
        PermissionRationalePresenter.DialogStyle.defaultStyle()
    )

    override fun onUriReceived(uri: URI?) {
        uriRouter.onUriReceived(uri)
    }

    override fun onPermissionsResult(
        requestCode: Int,
        permissions: List<*>,
        request: ScreenInfo,
        results: List<*>?
    ) {
        uriRouter.onPermissionsResult(requestCode, permissions, request, results)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // navigator may be null and is passed to SessionViewModel unchanged; a supertype request
        // such as ViewModel::class.java also lands here.
        if (modelClass.isAssignableFrom(SessionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SessionViewModel(this, target, navigator) as T
        }
        return super.create(modelClass) as T
    }

    fun bindEvents(screen: ScreenNode) {
        uriRouter.attach(screen)
    }

    override fun onAttach(host: NavigationHost?) {
        super.onAttach(host)
        bindEvents(this)
        // This when is an expression with no else, so it must cover every Outcome subtype; a new
        // subtype will not compile until it is given a route. For example, a Failure target starts
        // at SecondRoute.
        val route = when (target) {
            is Outcome.Message2 -> AppNavGraph3.Route.ThirdRoute
            is Outcome.Failure -> AppNavGraph3.Route.SecondRoute
            is Outcome.Empty -> AppNavGraph3.Route.FirstRoute
        }
        this.attachAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        navControllerOrNull?.navigateTo(this, route)
    }
}
