package app.domain

/** Whether push notifications are enabled in the user's server-side settings. */
class PermissionState(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
