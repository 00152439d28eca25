/*
 * Decodes a JSON string into a TaskFlow with the shared JsonProvider settings; invoke forwards to
 * decode.
 */
package app.api2

import app.model10.TaskFlow
import api.client.core.JsonProvider

object JsonParseTaskFlow : (String) -> TaskFlow {
    fun decode(s: String): TaskFlow = JsonProvider.json().decodeFromString(TaskFlow.serializer(), s)
    override fun invoke(p1: String): TaskFlow = decode(p1)
}
