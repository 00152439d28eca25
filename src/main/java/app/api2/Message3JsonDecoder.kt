package app.api2

import api.client.core.JsonProvider
import app.model10.Message3

/**
 * JSON decoder for [Message3]
 */
object Message3JsonDecoder {

    /**
     * Decodes a [Message3] from a JSON string
     * @param response JSON response body
     */
    fun decode(response: String): Message3 {
        // Throws if the string is not valid JSON or doesn't fit Message3's serializer.
        return JsonProvider.json().decodeFromString(Message3.serializer(), response)
    }
}
