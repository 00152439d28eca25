/*
 * Parses a JSON string into a TaskFlow through the Json that JsonProvider supplies.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object BodyDecoderC : (String) -> TaskFlow {
    override fun invoke(value: String): TaskFlow =
        JsonProvider.json().decodeFromString(TaskFlow.serializer(), value)
}
