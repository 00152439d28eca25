package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

/**
 * JSON decoder for [TaskFlow]
 */
object TaskFlowTextDecoder {

    /**
     * Decodes a [TaskFlow] from a JSON string
     * @param response JSON response body
     */
    fun decode(response: String): TaskFlow {
        // Despite the name, this parses JSON and fails on input that is not valid JSON.
        return JsonProvider.json().decodeFromString(TaskFlow.serializer(), response)
    }
}
