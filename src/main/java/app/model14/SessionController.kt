package app.model14

/**
 * Hears how a replay of a rejected request goes.
 */
interface SessionController {
    /** The replay failed for good. */
    fun onReplayFailed()

    /** The session was reset; [secondsLeft] is null once it has ended. */
    fun onSessionReset(secondsLeft: Int?)

    /** The replayed request finished, [succeeded] or not. */
    fun onReplayFinished(succeeded: Boolean)

    /** The replay failed but may be retried; [retry] ends the current attempt. */
    fun onRetryableError(error: Exception, retry: ((Any?) -> Unit)?)
}
