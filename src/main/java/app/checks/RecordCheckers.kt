/*
 * Builds a PermissionState from the push-notification enabled flag in the settings.
 */
package app.checks

import app.model10.PushNotificationSettings
import app.permissions.PermissionState

object RecordCheckers {
    fun create(settings: PushNotificationSettings): PermissionState = PermissionState(settings.pushNotificationsEnabled)
}
