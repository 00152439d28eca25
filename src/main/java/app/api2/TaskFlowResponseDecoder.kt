/*
 * Reads a TaskFlow from a JSON payload through JsonProvider's Json, and can also serve as a plain
 * (String) -> TaskFlow function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object TaskFlowResponseDecoder : (String) -> TaskFlow {
    fun decode(payload: String): TaskFlow {
        return JsonProvider.json.decodeFromString(TaskFlow.serializer(), payload)
    }

    override fun invoke(payload: String): TaskFlow {
        return decode(payload)
    }
}
