/*
 * Runs the detail step of the flow. On attach it registers a back guard for the profile route and
 * then opens that route. As view-model factory it builds a DetailViewModel that calls back into
 * this node as its navigator. The view model ends the step in one of two ways: popBackAndFinish
 * drops a single back-stack entry, while onFinishWithResult flags the home and list entries and
 * unwinds through the profile route. Both then dismiss the node.
 */
package app.navigation5

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.nav.graph.AppNavGraph
import app.navigation.base.NavRoute
import app.navigation13.findBackStackEntry
import app.navigation13.navigateWithCallback
import app.navigation13.popBackStackTo
import app.strings.StringLookup
import bank.setup.DetailViewModel

class DetailNavigationHost(
    private val activity: Activity,
    private val primaryArg: String,
    private val secondaryArg: String?
) : ScreenNode(), DetailViewModel.Navigator, BackHandler {
    /**
     * Holds the back-press callbacks and route handlers that the two BackHandler overrides forward
     * to.
     */
    private val callbackDispatcher = BackPressHandler()

    override fun onFinishWithResult() {
        // Both saved-state flags are written before the pop below, while the home and list entries
        // can still be looked up. Each write is skipped when there is no controller or the entry
        // is not on the stack.
        navControllerOrNull?.also { controller ->
            controller.findBackStackEntry(AppNavGraph.Destination.HomeDestination)
                ?.savedStateHandle
                ?.set(StringLookup.lookup(55940), true)
        }

        navControllerOrNull?.also { controller ->
            controller.findBackStackEntry(AppNavGraph.Destination.ListDestination)
                ?.savedStateHandle
                ?.set(StringLookup.lookup(55941), true)
        }

        navControllerOrNull?.also { controller ->
            controller.popBackStackTo(
                route = AppNavGraph.Destination.ProfileDestination,
                inclusive = true
            )
        }

        dismiss()
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        callbackDispatcher.onBackPressed(callback)
    }

    override fun registerHandler(route: NavRoute, callback: BackCallback) {
        callbackDispatcher.registerAction(route, callback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes of DetailViewModel, so those get a
        // DetailViewModel too. All other classes fall back to the parent factory.
        return (if (modelClass.isAssignableFrom(DetailViewModel::class.java)) {
            DetailViewModel(
                navigator = this,
                primaryArg = primaryArg,
                secondaryArg = secondaryArg
            )
        } else {
            super.create(modelClass)
        }) as T
    }

    override fun popBackAndFinish() {
        navControllerOrNull?.also { controller ->
            controller.popBackStack()
        }
        dismiss()
    }

    override fun attach(host: NavigationHost) {
        // The parent attach runs first. The guard for the profile route is then registered before
        // navigation to that route starts.
        super.attach(host)
        val profileRoute = AppNavGraph.Destination.ProfileDestination
        registerHandler(
            route = profileRoute,
            callback = NavigationGuard.PopAndNotifyGuard(
                this::getNavController,
                this
            )
        )
        navControllerOrNull?.also { controller ->
            controller.navigateWithCallback(
                screenNode = this,
                route = profileRoute
            )
        }
    }
}
