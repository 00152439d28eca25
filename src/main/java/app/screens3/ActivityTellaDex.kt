/*
 * Hosts a single-screen form flow and builds FormViewModel instances with itself as their action
 * target. Deep links and restored state go to a rationale presenter, and back callbacks are kept
 * in a back-press handler. On attach it guards the ScreenTwo route and opens it, but only when a
 * nav controller is available.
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
import app.consent.CacheRecord
import app.data2.Destination
import app.deeplink.DeepLinkViewModel
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation14.NavigationConfig
import app.navigation15.ScreenTwoGraph
import app.panel.FormViewModel
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.StringIds
import java.net.URI

class ActivityTellaDex(
    private val activity: Activity,
    private val target: Instruction,
    private val launcher: CacheRecord.ActionUiState,
    store: NavigationConfig
) : BaseScreen(store),
    BackHandler,
    DeepLinkViewModel.BaseHost,
    FormViewModel.FormActions {
    private val backCallbacks = BackPressHandler()
    /**
     * Its flag is false only when the target is a ClearInstruction.
     */
    private val linkRouter =
        PermissionRationalePresenter(
            target !is Instruction.ClearInstruction,
            PermissionRationalePresenter.DialogStyle.defaultStyle()
        )

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backCallbacks.onBackPressed(callback)
    }

    override fun bindDestination(route: NavRoute, callback: BackCallback) {
        backCallbacks.registerAction(route, callback)
    }

    override fun handleDeepLink(uri: URI?) {
        linkRouter.handleDeepLink(uri)
    }

    override fun restoreState(
        amount: Int,
        savedStates: List<Destination>,
        screen: ScreenInfoHelper.ScreenInfo,
        activeScreens: List<ScreenNode>?
    ) {
        linkRouter.restoreState(amount, savedStates, screen, activeScreens)
    }

    /**
     * A request for FormViewModel or any of its supertypes lands here. Each creation gets the
     * localized formTitle string and a fresh RedirectUriBuilder; every other class goes to the
     * inherited factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(FormViewModel::class.java) -> {
                FormViewModel(
                    this,
                    launcher,
                    activity.getString(StringIds.formTitle),
                    uriBuilder = RedirectUriBuilder(activity)
                )
            }

            else -> super.create(modelClass)
        } as T
    }

    /**
     * super.attach runs first. This host then registers itself with the presenter before the route
     * is guarded and navigated to.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        attachListener(this)
        val route = ScreenTwoGraph.ScreenTwoRoute.ScreenTwoRouteObject
        // The lambda defers reading navController until the guard actually calls it.
        bindDestination(route, NavigationGuard.RouteMatchGuard({ this.navController }))
        navControllerOrNull?.let { NavigationUtils.navigate(it, this, route) }
    }

    fun attachListener(screen: ScreenNode) {
        linkRouter.attach(screen)
    }
}
