package app.push

/**
 * Receives the [Outcome] of a handled push message.
 */
interface OutcomeSink {
    fun handleRemoteLink(remoteNotificationLink: Outcome)

    /** The handlers' name for [handleRemoteLink]. */
    fun accept(outcome: Outcome) = handleRemoteLink(outcome)
}
