/*
 * Parses JSON text into a TaskFlow using the Json instance returned by JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object JsonDecoder1 {
    fun decodeFromJson(jsonString: String): TaskFlow {
        val json = JsonProvider.json()
        return json.decodeFromString(TaskFlow.serializer(), jsonString)
    }
}
