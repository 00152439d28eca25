package app.strings

/**
 * Tells the cleanup handler of [SessionManager] that the user session was closed by force.
 */
internal class ForceCloseSessionJob(private val listener: UserSessionListener) {

    suspend fun run() {
        listener.userSessionClosedForcefully()
    }
}
