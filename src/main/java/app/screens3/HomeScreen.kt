/*
 * Hosts an ItemViewModel-backed screen. The factory builds that view model with this screen as its
 * actions, the held dependencies and a fresh RedirectUriBuilder. URI and permission-result
 * callbacks are all handed to one PermissionRationalePresenter. On attach, the presenter is bound
 * to this screen, and the start route is guarded and then opened when a nav controller exists.
 */
package app.screens3

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.navigation13.navigateTo
import app.navigation14.NavigationConfig
import app.navigation15.ScreenOneGraph
import app.panel.ItemViewModel
import app.screen.ScreenInfo
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import java.net.URI

class HomeScreen(
    private val activity: Activity,
    private val config: Instruction,
    private val dependencies: CacheRecord.ActionUiState,
    navConfig: NavigationConfig
) : BaseScreen(navConfig),
    BackHandler by BackPressHandler(),
    ScreenInfoHelper.Listener,
    ItemViewModel.ItemActions {

    /**
     * The first argument is true for every config except an Instruction.ClearInstruction.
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
        // isAssignableFrom matches ItemViewModel or any supertype of it, so a request for
        // ViewModel::class.java also gets an ItemViewModel; every other class goes to the base
        // factory.
        if (modelClass.isAssignableFrom(ItemViewModel::class.java)) {
            val uriBuilder = RedirectUriBuilder(activity)
            @Suppress("UNCHECKED_CAST")
            return ItemViewModel(this, dependencies, uriBuilder) as T
        }
        return super.create(modelClass) as T
    }

    fun bindEvents(screen: ScreenNode) {
        uriRouter.attach(screen)
    }

    /**
     * The base attach runs before binding and routing. If navControllerOrNull is null, the guard
     * is still attached but no navigation happens.
     */
    override fun onAttach(host: NavigationHost?) {
        super.onAttach(host)
        bindEvents(this)
        val route = ScreenOneGraph.ScreenOneRoute.ScreenOneRouteObject
        this.attachAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        navControllerOrNull?.navigateTo(this, route)
    }
}
