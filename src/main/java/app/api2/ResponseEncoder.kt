package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

/**
 * Utility for encoding request payloads.
 */
internal object ResponseEncoder {
    /**
     * Encodes the given request [Unit] into a JSON string
     * using the shared [api.client.core.JsonProvider.json] instance.
     */
    @Suppress("UNCHECKED_CAST")
    fun encode(request: Unit): String {
        val json = JsonProvider.json()
        // Unit serializes as an empty object, so this always returns "{}".
        return json.encodeToString(Unit.serializer(), request)
    }
}
