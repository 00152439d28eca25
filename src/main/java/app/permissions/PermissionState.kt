package app.permissions

/**
 * Whether the user's push notification setting at the bank is on.
 */
data class PermissionState(
    private val enabled: Boolean,
) {
    fun isEnabled(): Boolean = enabled
}
