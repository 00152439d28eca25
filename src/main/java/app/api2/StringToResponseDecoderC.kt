/*
 * Decodes a JSON string into a TaskFlow through JsonProvider's Json; decodeFromString throws a
 * serialization exception for malformed or mismatched text.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object StringToResponseDecoderC : (String) -> TaskFlow {
    override fun invoke(value: String): TaskFlow = decodeResponseC(value)

    private fun decodeResponseC(encoded: String): TaskFlow {
        return JsonProvider.json().decodeFromString(TaskFlow.serializer(), encoded)
    }
}
