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

    /*
     * The permission prompt's history, as PermissionChecker2 reads it. This record holds only the
     * two switches above and nothing of a prompt being shown, dismissed or blocked, so each of
     * these reads as not having happened.
     */

    /** The prompt was blocked; not recorded here, so false. */
    fun isBlocked(): Boolean = false

    /** The prompt was shown before; not recorded here, so false. */
    fun wasShown(): Boolean = false

    /** The prompt was dismissed; not recorded here, so false. */
    fun isDismissed(): Boolean = false

    /**
     * The notification settings screen shows its full content (the overview) once the setting is
     * on; while it is off, the shorter form is shown.
     */
    fun isExpanded(): Boolean = isNotificationsOn

    /** A copy with the setting turned to [enabled]. */
    fun copy(enabled: Boolean): Footer = copy(isNotificationsOn = enabled, isPermissions = isPermissions)
}
