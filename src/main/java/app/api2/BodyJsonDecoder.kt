/*
 * Parses JSON text into a CardPinBlock using the shared JsonProvider settings, and can be passed
 * anywhere a (String) -> CardPinBlock function is expected.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.CardPinBlock

internal object BodyJsonDecoder : (String) -> CardPinBlock {

    fun decode(jsonString: String): CardPinBlock {
        val json = JsonProvider.json
        return json.decodeFromString<CardPinBlock>(CardPinBlock.serializer(), jsonString)
    }

    override fun invoke(jsonString: String): CardPinBlock = decode(jsonString)
}
