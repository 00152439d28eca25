/*
 * Serializable holder for one flag: whether push notifications are enabled.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationSettings(
    val pushNotificationsEnabled: Boolean,
)
