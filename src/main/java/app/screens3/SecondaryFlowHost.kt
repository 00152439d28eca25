/*
 * Hosts a single-screen flow rooted at HomeGraph's Root destination. attach registers this host
 * with the permission rationale presenter, guards back presses on Root and then opens Root. create
 * builds ScreenViewModel with this host as its dependencies and the shared ui state, and passes
 * any other class to BookingKind. Deep links and state restores go to the presenter, and back
 * handling goes to the back press handler.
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
import app.navigation13.navigateTo
import app.navigation14.NavigationConfig
import app.navigation15.HomeGraph
import app.panel.ScreenViewModel
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import java.net.URI

class SecondaryFlowHost(
    private val activity: Activity,
    private val screen: Instruction,
    private val dataSource: app.consent.CacheRecord.ActionUiState,
    config: NavigationConfig
) : BookingKind(config), BackHandler, BaseScreen.BaseHost, ScreenViewModel.ScreenDependencies {
    private val backHandler = BackPressHandler()
    override fun addBackCallback(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }
    override fun registerAction(route: NavRoute, callback: BackCallback) {
        backHandler.registerAction(route, callback)
    }
    /**
     * Enabled for every instruction except ClearInstruction; unlike MainFlowHost, the dialog style
     * is always the default one.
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
     * The branch matches ScreenViewModel or any of its supertypes, and each call creates a new
     * RedirectUriBuilder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ScreenViewModel::class.java) -> {
                ScreenViewModel(
                    dependencies = this,
                    settings = dataSource,
                    uriBuilder = RedirectUriBuilder(activity)
                )
            }

            else -> super.create(modelClass)
        } as T
    }

    /**
     * super.attach runs first, then the guard on Root is registered before Root is opened. The
     * lambda reads navController only when the guard runs.
     */
    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        registerListener(this)
        registerAction(
            route = HomeGraph.Destination.Root,
            callback = NavigationGuard.RouteMatchGuard({ navController })
        )
        navControllerOrNull?.navigateTo(this, HomeGraph.Destination.Root)
    }

    fun registerListener(node: ScreenNode) {
        uriHandler.attach(node)
    }
}
