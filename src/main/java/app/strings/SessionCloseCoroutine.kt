/*
 * A suspending wrapper that forwards one call to userSessionClosed.
 */
package app.strings

internal class SessionCloseCoroutine(private val listener: SessionListener) {

    suspend fun run() {
        listener.userSessionClosed()
    }
}
