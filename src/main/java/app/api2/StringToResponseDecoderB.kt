/*
 * Parses a JSON string into a TaskFlow using JsonProvider's Json; when the input is malformed or
 * does not match, decodeFromString throws a serialization exception.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object StringToResponseDecoderB : (String) -> TaskFlow {
    override fun invoke(value: String): TaskFlow = decodeResponseB(value)

    private fun decodeResponseB(encoded: String): TaskFlow {
        return JsonProvider.json().decodeFromString(TaskFlow.serializer(), encoded)
    }
}
