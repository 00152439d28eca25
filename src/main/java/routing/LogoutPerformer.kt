package routing

/**
 * Logs the user out and calls back once the logout has completed.
 */
interface LogoutPerformer {
    fun performLogout(onLogoutCompleted: () -> Unit)
}
