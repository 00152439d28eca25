package app.api2

import app.model10.TaskFlow
import api.client.core.JsonProvider

/**
 * JSON decoder for [TaskFlow]
 */
object TaskFlowJsonDecoder {

    /**
     * Decodes a [TaskFlow] from a JSON string
     * @param response JSON response body
     */
    fun decode(response: String): TaskFlow {
        // Malformed JSON or a body that doesn't match the TaskFlow serializer makes this throw.
        return JsonProvider.json().decodeFromString(TaskFlow.serializer(), response)
    }
}
