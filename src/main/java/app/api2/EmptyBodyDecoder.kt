package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

/**
 * Utility object for decoding empty body response
 */
object EmptyBodyDecoder {
    /**
     * Nothing is returned; throws if body does not parse as Unit.
     */
    fun decode(body: String) {
        JsonProvider.json().decodeFromString(Unit.serializer(), body)
    }
}
