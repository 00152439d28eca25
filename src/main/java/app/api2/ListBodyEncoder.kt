/*
 * Serializes Unit to JSON text for the list request's serializer slot.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

object ListBodyEncoder {
    fun encode(param: Unit): String {
        return JsonProvider.json().encodeToString(Unit.serializer(), param)
    }
}
