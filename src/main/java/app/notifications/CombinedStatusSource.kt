/*
 * Merges the notifications-enabled flag and the permission state into a Footer. combine waits
 * until each source has emitted once, then rebuilds the Footer whenever either one emits again.
 */
package app.notifications

import android.content.Context
import app.consent.Footer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CombinedStatusSource(
    context: Context,
    private val notifier: NotificationsEnabledSource = NotificationsEnabledSource(context),
    private val permissionSource: PermissionSource = PermissionSource(),
) {
    fun observeCombined(): Flow<Footer> = notifier.observeEnabled().combine(
        permissionSource.observePermissions()
    ) { notificationsEnabled, permissionState ->
        Footer(
            isNotificationsOn = notificationsEnabled,
            isPermissions = permissionState.isEnabled()
        )
    }
}
