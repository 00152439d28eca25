/*
 * Hosts the notification-settings flow as a screen node: attaching navigates to the
 * SET_NOTIFICATION route, and the screen is both the factory and the view for
 * NotificationSettingsViewModel. The view model calls back into the permission and settings
 * methods, which delegate to NotificationHelper. It also pushes status through showStatus into the
 * state field, which the next create call passes on. Back presses and reload both leave the screen
 * through navigateBack.
 */
package app.navigation.screens2

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.nav7.AppNavGraph
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.notification.settings.NotificationSettingsViewModel
import app.notifications.CombinedStatusSource
import app.notifications.NotificationRepository
import app.notifications.PermissionFlow
import app.notify.NotificationHelper
import app.consent.Footer
import app.strings.StringIds

class NavigationScreen(private val context: Context,state: Footer):


    ScreenNode(),NotificationSettingsViewModel.NotificationSettingsView,BackHandler {

    /**
     * Starts as the constructor's Footer and is replaced on each showStatus call; view models see
     * it only at the moment create builds them.
     */
    private var state : Footer=state

      fun navigateBack() {
            // Pops the back stack before detach runs; with no navController, only detach runs.
            navController?.popBackStack()
            detach()
            }

    /**
     * Navigation runs only after super.attach and is skipped when navController is null, so
     * attaching without a controller does nothing more than attach.
     */
    override fun attach(parent: NavigationHost) {
        super.attach(parent)
        navController?.let {
            NavigationUtils.navigateTo(navController = it,route = AppNavGraph.Route.SET_NOTIFICATION,host =this )
        }

    }

    /** Reloading this screen leaves it, as going back does. */
    override fun reload() = navigateBack()

    override fun requestPermissionPrompt() {

        NotificationHelper.ensureChannel(context, StringIds.notificationChannelName)
    }

    override fun showPermissionDenied() {

        NotificationHelper.openAppNotificationSettings(context)
    }

    override fun openSystemSettings() {

        NotificationHelper.openChannelSettings(context, NotificationHelper.getChannelId())
    }

    override fun showStatus(state: Footer) {
        this.state=state

    }

    /**
     * Results returned from other destinations are ignored.
     */
    override fun handleResult(
        destination: NavRoute,
        result: BackCallback
    ) { }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        navigateBack()
    }

    /**
     * Passes this screen as the view model's view, so the view model's calls come back to the
     * overrides above. Other classes fall through to super.create, and both paths use an unchecked
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(NotificationSettingsViewModel:: class.java))
            NotificationSettingsViewModel(
                screen= this,
                state=state,
                statusSource =   CombinedStatusSource(context),
                flow =   PermissionFlow(context),
                repo = NotificationRepository(context)
            ) as T
        else super.create(modelClass) as T
    }


}
