/*
 * Decodes JSON text into a TaskFlow through the shared JsonProvider configuration; malformed input
 * throws.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

internal object ResponseFromJson {

    fun decode(json: String): TaskFlow {
        return JsonProvider.json.decodeFromString(TaskFlow.serializer(), json)
    }
}
