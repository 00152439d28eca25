/*
 * Parses JSON text into a TaskFlow; decodeFromString throws on mismatched text.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

internal object ModelJsonDecoder2 {
    fun decode(content: String) =
        JsonProvider.json().decodeFromString(TaskFlow.serializer(), content)
}
