/*
 * Shows the account input screen at AccountRoute and creates its AccountInputViewModel. The
 * constructor's route string and a resource-built SelectionState are passed to that view model. On
 * acceptance, a flag is set in the previous back stack entry's saved state before the screen is
 * popped, so the screen underneath can read the result.
 */
package app.nav.host

import accountform.AccountInputViewModel
import accountform.AccountInputViewModel.AccountInputListener
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.navigateRoute
import app.screens2.RouteRegistrar.Route.Destinations.AccountRoute
import app.strings.StringLookup

internal class NominatedAccountNavigator(
    private val activity: Activity,
    private val route: String
) : ScreenNode(),
    BackHandler,
    AccountInputListener {
    private val backPressHandler = BackPressHandler()

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // This local shadows the constructor's String route. That one is used only in create, as a
        // view model argument.
        val route = AccountRoute
        attachScreen(route, NavigationGuard.PopAndNotifyGuard(::getNavController, this))
        navControllerOrNull?.navigateRoute(this, route)
    }

    override fun attachScreen(
        route: NavRoute,
        callback: BackCallback
    ) {
        backPressHandler.registerAction(route, callback)
    }

    override fun onDismiss() {
        navControllerOrNull?.popBackStack()
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(AccountInputViewModel::class.java)) {
            // Only AccountInputViewModel or its supertypes are accepted. Other classes throw
            // IllegalArgumentException with the class name appended.
            throw IllegalArgumentException(StringLookup.lookup(6260) + modelClass.simpleName)
        }

        return AccountInputViewModel(
            this,
            route,
            ResourceConfigProvider.buildConfig(activity.resources)
        ) as T
    }

    override fun onAccepted() {
        // Writing the flag before onDismiss pops keeps it on the entry that was below this screen.
        // If there is no controller, nothing is set or popped.
        navControllerOrNull
            ?.previousBackStackEntry
            ?.savedStateHandle
            ?.set(StringLookup.lookup(6261), true)
        this.onDismiss()
    }
}
