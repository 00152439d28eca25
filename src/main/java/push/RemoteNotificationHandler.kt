/*
 * Decodes a payload URI from a push event's JSON data and hands it to the sink as a QrPayload
 * marked as coming from a remote notification.
 */
package push

import app.payments.QrPayload
import app.preferences.FlagSource
import app.data2.Outcome
import app.push.OutcomeSink
import app.push.RemoteMessage
import app.strings.StringLookup
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class RemoteNotificationHandler(
    private val connectivity: FlagSource
) : PushHandler {
    private var callback: OutcomeSink? = null

    override fun setCallback(callback: OutcomeSink?) {
        this.callback = callback
    }

    fun currentCallback(): OutcomeSink? = callback

    override fun handle(event: RemoteMessage.PushEvent) {
        // Null data fails requireNotNull with IllegalArgumentException, and malformed JSON or a
        // missing payloadUri makes decoding throw; neither is caught here.
        val payload = Json.decodeFromString<RemotePayload>(
            requireNotNull(event.data) { StringLookup.get(6530) }
        )
        callback?.accept(
            Outcome.RemoteOutcome(
                QrPayload(
                    payload.payloadUri,
                    null,
                    QrPayload.Source.REMOTE_NOTIFICATION
                )
            )
        )
    }

    override fun canHandle(event: RemoteMessage.PushEvent): Boolean {
        // The null check on data means that when canHandle is called first, handle's
        // requireNotNull does not fail.
        return event.type == StringLookup.get(6532) && event.data != null && connectivity.isEnabled()
    }

    companion object {
        @Serializable
        data class RemotePayload(val payloadUri: String)
    }
}
