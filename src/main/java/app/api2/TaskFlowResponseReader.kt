/*
 * Decodes a response body's JSON into a TaskFlow with the shared JsonProvider configuration, and
 * can also be called as a function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object TaskFlowResponseReader : (String) -> TaskFlow {
    fun decode(bodyContent: String): TaskFlow {
        return JsonProvider.json.decodeFromString(TaskFlow.serializer(), bodyContent)
    }

    override fun invoke(bodyContent: String): TaskFlow {
        return decode(bodyContent)
    }
}
