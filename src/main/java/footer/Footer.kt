package footer

/**
 * Status of push messages: whether they are switched on in the app and whether the system
 * permits them.
 */
data class Footer(
    val isNotificationsOn: Boolean,
    val isPermissions: Boolean,
) {
    /** Push messages reach the user only when both are on. */
    fun isEnabled(): Boolean = isNotificationsOn && isPermissions
}
