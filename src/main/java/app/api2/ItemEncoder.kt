package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

/**
 * Utility for encoding request payloads.
 */
internal object ItemEncoder {
    /**
     * Encodes the given request [Unit] into a JSON string
     * using the shared [api.client.core.JsonProvider.json] instance.
     */
    @Suppress("UNCHECKED_CAST")
    fun encode(request: Unit): String {
        val json = JsonProvider.json()
        // With no fields to write, Unit always encodes as "{}".
        return json.encodeToString(Unit.serializer(), request)
    }
}
