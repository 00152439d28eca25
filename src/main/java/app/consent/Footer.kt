package app.consent

/**
 * The state of push notifications: whether they are on in the user's settings
 * ([isNotificationsOn]) and whether the system lets the app show them ([isPermissions]).
 */
data class Footer(
    val isNotificationsOn: Boolean,
    val isPermissions: Boolean,
) {
    /** Notifications reach the user: on, and permitted. */
    fun isActive(): Boolean = isNotificationsOn && isPermissions

    /** [isActive] under the name the security settings call. */
    fun isEnabled(): Boolean = isActive()

    /** The system refuses the app's notifications. */
    fun previouslyDenied(): Boolean = !isPermissions

    /** A copy with the setting turned to [enabled]. */
    fun copy(enabled: Boolean): Footer = copy(isNotificationsOn = enabled, isPermissions = isPermissions)
}
