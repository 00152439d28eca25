package oob.navigation

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.mode.LoginState
import device.createAccountInfo
import app.dialogs2.StatusMessageProvider
import auth.enrollment.EnrollmentViewModel
import navigation.navigateTo
import navigation.popBackStackTo
import app.screens2.RouteRegistrar.Route
import app.navigation.base.NavRoute
import app.analytics2.BiometricStatusChecker
import app.analytics2.ItemStore
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.strings.StringLookup

/**
 * `OobFlowFactory` wires enrollment view models into the navigation layer.
 *
 * ### Lifecycle Role
 * - Creates `EnrollmentViewModel` instances.
 * - Implements `EnrollmentCallbacks`, forwarding method list and completion events back to the nav graph.
 * - Delegates back handling to an internal `BackPressHandler`.
 */

internal class OobFlowFactory(
    private val activity: Activity,
) : ScreenNode(), BackHandler, EnrollmentViewModel.EnrollmentCallbacks {
    /**
     * Every back registration made through addBackPressedCallback and subscribe goes to this one
     * handler, so the ReceiptsRoute and UsageRoute guards share it.
     */
    private val delegate = BackPressHandler()
    // region Lifecycle

    private fun bindNavigation() {
        val route = Route.Destinations.ReceiptsRoute
        // The guard is subscribed before navigating, so it is already registered for ReceiptsRoute
        // by the time that route is pushed.
        subscribe(route, NavigationGuard.PopAndNotifyGuard(::navController, this))

        // With no controller available, the guard stays subscribed but no navigation takes place.
        navControllerOrNull?.let {
            it.navigateTo(this, route)
        }
    }
    // endregion

    // region Callbacks

    override fun onEnrollmentNeeded() {
        // Pops back to BillsRoute, which stays on the stack.
        navControllerOrNull?.let {
            it.popBackStackTo(Route.Destinations.BillsRoute, inclusive = false)
        }

        // closeFlow runs even when no controller was present.
        closeFlow()
    }


    override fun onDone() {
        // Only the top entry is popped here, unlike onEnrollmentNeeded, which pops down to
        // BillsRoute.
        navControllerOrNull?.popBackStack()

        closeFlow()
    }
    // endregion

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check accepts EnrollmentViewModel itself or any supertype of it:
        // ViewModel::class.java passes, but a subclass of EnrollmentViewModel is rejected.
        if (!modelClass.isAssignableFrom(EnrollmentViewModel::class.java)) {
            throw IllegalArgumentException(StringLookup[31905] + modelClass.simpleName)
        }

        val accountInfo = createAccountInfo(activity)
        val statusChecker = BiometricStatusChecker(activity)
        val statusMessages = StatusMessageProvider(activity)
        val itemStore = ItemStore(activity)

        // This factory is passed as the second argument, next to its own callback overrides, and
        // the unchecked cast holds because the check above guarantees T is EnrollmentViewModel or
        // a supertype.
        return EnrollmentViewModel(accountInfo, this, statusChecker, statusMessages, navigator = itemStore) as T
    }

    override fun showMethods(methods: List<LoginState>) {
        val route = Route.Destinations.UsageRoute
        val routeArgs = Route.Destinations.UsageRoute.UsageArgs(methods)

        // A back press handled by this guard calls onEnrollmentNeeded, which pops to BillsRoute
        // and then closes the flow.
        subscribe(route, NavigationGuard.PopIfRouteGuard(::navController, { onEnrollmentNeeded() }))

        navControllerOrNull?.let {
            it.navigateTo(this, route, routeArgs)
        }
    }

    // region Registration

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        delegate.onBackPressed(callback)
    }

    override fun subscribe(route: NavRoute, callback: BackCallback) {
        delegate.registerAction(route, callback)
    }

    override fun attach(nav: NavigationHost?) {
        // The base attach runs first and bindNavigation second, so the ReceiptsRoute binding
        // follows the parent's attach step.
        super.attach(nav)
        bindNavigation()
    }
    // endregion
}
