package app.data2

import app.payments.QrPayload

/** What a push notification asks the app to do once it is opened. */
sealed interface Outcome {
    /** Log the user out. */
    data object Logout : Outcome

    /** Open the message with [messageId]. */
    data class MessageIdOutcome(val messageId: String?) : Outcome

    /** Start the payment flow of [initiation]. */
    data class RemoteOutcome(val initiation: QrPayload) : Outcome
}
