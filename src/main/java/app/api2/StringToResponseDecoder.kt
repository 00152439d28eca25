/*
 * Parses a JSON string into a TaskFlow with JsonProvider's Json; malformed or mismatched input
 * makes decodeFromString throw a serialization exception.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object StringToResponseDecoder : (String) -> TaskFlow {
    override fun invoke(value: String): TaskFlow = decodeResponse(value)

    private fun decodeResponse(encoded: String): TaskFlow {
        return JsonProvider.json().decodeFromString(TaskFlow.serializer(), encoded)
    }
}
