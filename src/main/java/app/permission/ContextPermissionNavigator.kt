/*
 * Adapts a Context and a request code to the view model's navigator interface by forwarding both
 * navigator actions to NotificationHelper calls.
 */
package app.permission

import android.content.Context
import app.notify.NotificationHelper

class ContextPermissionNavigator(
    private val context: Context,
    private val requestCode: Int,
) : PermissionViewModel.PermissionNavigator {

    override fun openAppSettings() {
        NotificationHelper.openAppNotificationSettings(context)
    }

    override fun requestPermissions() {
        NotificationHelper.ensureChannel(context = context, requestCode)
    }
}
