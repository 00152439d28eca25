package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

/**
 * Utility for encoding request payloads.
 */
internal object PayloadEncoder {
    /**
     * Encodes the given request [Unit] into a JSON string
     * using the shared [api.client.core.JsonProvider.json] instance.
     */
    @Suppress("UNCHECKED_CAST")
    fun encode(request: Unit): String {
        val json = JsonProvider.json()
        // Unit has no fields, so the result is always the JSON object "{}".
        return json.encodeToString(Unit.serializer(), request)
    }
}
