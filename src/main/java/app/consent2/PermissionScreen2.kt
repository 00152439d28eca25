/*
 * Runs a permission step as a screen node. attach picks a route by SDK level, registers a
 * route-match back guard for it and navigates there. The ChoiceViewModel built in create gets this
 * node as its navigation callbacks, a PermissionFlow bound to the activity and a lambda that
 * checks the permission on each call. Through those callbacks the view model can start a settings
 * intent for this package, ensure a notification channel and end the step with onDone, which
 * detaches the node.
 */
package app.consent2

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.navigation26.AppNavGraph
import app.notify.NotificationHelper
import app.permission.ChoiceViewModel
import app.notifications.PermissionFlow
import app.strings.StringIds
import app.strings.StringLookup

/**
 * sdkVersion defaults to the device's level but can be passed in to force a route; for example 32
 * selects FourthScreenRoute.
 */
class PermissionScreen2(
    private val activity: Activity,
    private val sdkVersion: Int = Build.VERSION.SDK_INT
) : ScreenNode(), BackHandler, ChoiceViewModel.PermissionNavigation {

    private val backHandler = BackPressHandler()

    /**
     * Only PERMISSION_GRANTED counts as true, and the check is made anew on every call rather than
     * cached.
     */
    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(activity, StringLookup.get(48639)) == PackageManager.PERMISSION_GRANTED

    override fun startPackageIntent() {
        // The intent carries only an action and an extra holding this app's package name, so the
        // system resolves the target from the action; if nothing handles it, startActivity throws
        // ActivityNotFoundException.
        val intent = Intent().apply {
            action = StringLookup.get(48640)
            val packageName: String = activity.packageName
            putExtra(StringLookup.get(48641), packageName)
        }
        activity.startActivity(intent)
    }

    override fun onDone() {
        detach()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        if (modelClass.isAssignableFrom(ChoiceViewModel::class.java)) {
            val permissionFlow = PermissionFlow(activity)
            // A lambda is passed instead of a Boolean so the view model reads the permission state
            // at call time, for instance after the user comes back from settings.
            return ChoiceViewModel(this, permissionFlow, { hasPermission() })
        }
        // The message is a looked-up prefix followed by the requested class's simple name.
        throw IllegalArgumentException(StringLookup.get(48646) + modelClass.simpleName)
    }

    override fun ensureNotificationChannel() {
        // Uses the activity as context and notificationText as the channel name resource.
        NotificationHelper.instance.ensureChannel(
            context = activity,
            nameResId = StringIds.notificationText
        )
    }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, callback: BackCallback) {
        backHandler.registerAction(route, callback)
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // Below 33 the fourth route is used, from 33 upward the fifth; sdkVersion 33 gives
        // FifthScreenRoute.
        val route: AppNavGraph.ScreenRoute =
            if (sdkVersion < 33) {
                AppNavGraph.ScreenRoute.FourthScreenRoute
            } else {
                AppNavGraph.ScreenRoute.FifthScreenRoute
            }
        // The guard is registered for the same route chosen above, before the navigation below.
        registerAction(
            route = route,
            callback = NavigationGuard.RouteMatchGuard(controllerProvider = this::navController)
        )
        // With no controller nothing is shown, though the guard stays registered.
        navControllerOrNull?.let { navController: NavController ->
            navController.navigateTo(
                screenNode = this@PermissionScreen2,
                route = route
            )
        }
    }
}
