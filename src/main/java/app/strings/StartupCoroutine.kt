package app.strings

/**
 * Runs the session-start action of [SessionManager] in the coroutine it is launched in.
 */
internal class StartupCoroutine(private val action: Action) {

    suspend fun run() {
        action.execute()
    }
}
