/*
 * Service extension that collects the PermissionStore flow for the given key, ignoring each value,
 * and logs upstream errors instead of letting them propagate to the caller.
 */
package app.strings

import android.util.Log
import app.notifications.PermissionStore
import com.obtavex.mobile.android.util.remotenotification.RemoteNotificationMessagingService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun RemoteNotificationMessagingService.NotificationFlowCollector(flowKey: String) {
    PermissionStore(this).observeKey(flowKey).catch { error ->
        Log.e("RemoteNotification", "Error while retrieving byte array flow", error)
    }.collect()
}
