package app.push

import app.payments.QrPayload

/**
 * What a push handler made of an incoming push message; handed to an [OutcomeSink].
 */
sealed class Outcome {
    /** The push asks to end the session. */
    data object Logout : Outcome()

    /** The push points at the message [messageId], null when the payload named none. */
    data class MessageIdOutcome(val messageId: String?) : Outcome()

    /** The push starts the flow described by [initiation]. */
    data class RemoteOutcome(val initiation: QrPayload) : Outcome()

    companion object {
        /** The outcome of a plain notification push: the same as [Logout]. */
        val Notified: Outcome get() = Logout
    }
}
