/*
 * Starts the account flow. On attach it registers a back guard for the list route and opens it. As
 * view-model factory it builds the AccountListViewModel with this node as its repository and the
 * current entry's saved state. Selecting an account adds a NavigationFlowHost for that account as
 * a child. That host opens the home route and can in turn add a DetailNavigationHost, whose
 * onFinishWithResult sets flags on the list and home entries.
 */
package app.navigation5

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.Account
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.nav.graph.AppNavGraph
import app.navigation.base.NavRoute
import app.navigation13.navigateWithCallback
import bank.setup.AccountListViewModel

class SimpleNavigationHost(private val activity: Activity) : ScreenNode(),
    AccountListViewModel.ItemNavigator,
    BackHandler {
    private val callbackDispatcher = BackPressHandler()

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        callbackDispatcher.onBackPressed(callback)
    }

    override fun registerHandler(route: NavRoute, callback: BackCallback) {
        callbackDispatcher.registerAction(route, callback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (if (modelClass.isAssignableFrom(AccountListViewModel::class.java)) {
            AccountListViewModel(
                repository = this,
                savedState = navControllerOrNull
                    ?.currentBackStackEntry
                    ?.savedStateHandle
            )
        } else {
            super.create(modelClass)
        }) as T

    /**
     * Drops one back-stack entry when a controller exists, then dismisses the node in either case.
     */
    override fun reload() {
        navControllerOrNull?.popBackStack()
        dismiss()
    }

    override fun select(account: Account) {
        addChild(NavigationFlowHost(activity, account))
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        val listRoute = AppNavGraph.Destination.ListDestination
        registerHandler(
            route = listRoute,
            callback = NavigationGuard.PopAndNotifyGuard(
                this::getNavController,
                this
            )
        )
        navControllerOrNull?.also { controller ->
            controller.navigateWithCallback(
                screenNode = this,
                route = listRoute
            )
        }
    }
}
