/*
 * Parses a JSON string into a TaskFlow using the shared JsonProvider settings; malformed input
 * makes decodeFromString throw.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object TaskFlowBodyDecoder : (String) -> TaskFlow {
    fun decode(content: String): TaskFlow {
        return JsonProvider.json.decodeFromString(TaskFlow.serializer(), content)
    }

    override fun invoke(content: String): TaskFlow {
        return decode(content)
    }
}
