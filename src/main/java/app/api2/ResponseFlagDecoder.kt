/*
 * Parses a JSON string into a ResponseFlag, using the shared JsonProvider configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ResponseFlag

/**
 * Decoder: JSON → Domain Model (ResponseFlag)
 */
internal object ResponseFlagDecoder {
    /**
     * Input that does not match the ResponseFlag serializer throws rather than returning null.
     */
    fun decodeResponseFlag(jsonString: String): ResponseFlag =
        JsonProvider.json().decodeFromString(
            ResponseFlag.serializer(),
            jsonString
        )
}
