/*
 * Reads a message id from a push event's JSON data and passes it to the registered sink as a
 * MessageIdOutcome.
 */
package push

import app.logging.AppLog
import app.preferences.FlagSource
import app.data2.Outcome
import app.push.OutcomeSink
import app.push.RemoteMessage
import app.strings.StringLookup
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class MessageIdHandler(
    private val connectivity: FlagSource
) : PushHandler {
    /**
     * Null until setCallback is called; without a sink, handle still parses but reports nothing.
     */
    private var callback: OutcomeSink? = null

    override fun setCallback(callback: OutcomeSink?) {
        this.callback = callback
    }

    fun currentCallback(): OutcomeSink? = callback

    override fun handle(event: RemoteMessage.PushEvent) {
        val payload = parseMessage(event.data)
        // Missing or malformed data still produces an outcome, just with a null id.
        callback?.accept(Outcome.MessageIdOutcome(payload?.messageId))
        if (event.data == null) AppLog.d(StringLookup.get(6570), *emptyArray<Any?>())
    }

    override fun canHandle(event: RemoteMessage.PushEvent): Boolean {
        // Accepts only the matching type, and only while the flag is enabled; null data is still
        // accepted here.
        return event.type == StringLookup.get(6572) && connectivity.isEnabled()
    }

    // Malformed payloads are logged and treated as absent.
    private fun parseMessage(data: String?): MessageIdPayload? = try {
        data?.let { Json.decodeFromString<MessageIdPayload?>(it) }
    } catch (e: Exception) {
        AppLog.e(e)
        null
    }

    companion object {
        @Serializable
        data class MessageIdPayload(val messageId: String?)
    }
}
