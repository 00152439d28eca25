/*
 * Decodes raw JSON text into a TaskFlow with JsonProvider's shared Json instance; invoke delegates
 * to decode.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object TaskFlowBodyReader : (String) -> TaskFlow {
    fun decode(raw: String): TaskFlow {
        return JsonProvider.json.decodeFromString(TaskFlow.serializer(), raw)
    }

    override fun invoke(raw: String): TaskFlow {
        return decode(raw)
    }
}
