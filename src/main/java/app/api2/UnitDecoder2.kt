/*
 * Checks that a JSON string decodes as Unit with the shared JSON settings, discarding the result.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

/**
 * Decoder for Unit type
 */
internal object UnitDecoder2 {
    /**
     * The decoded value is dropped. Only a throw on invalid input signals failure.
     */
    fun decodeUnit(jsonString: String) {
        JsonProvider.json().decodeFromString(
            Unit.serializer(),
            jsonString
        )
    }
}
