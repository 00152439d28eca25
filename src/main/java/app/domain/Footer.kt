package app.domain

/** Whether notifications are switched on for the app and whether the user granted the permission. */
data class Footer(
    val isNotificationsOn: Boolean,
    val isPermissions: Boolean,
)
