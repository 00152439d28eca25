/*
 * Converts JSON text to TaskFlow with JsonProvider's Json configuration and serializer.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object X8DecoderC : (String) -> TaskFlow {
    override fun invoke(p1: String): TaskFlow = JsonProvider.json().decodeFromString(TaskFlow.serializer(), p1)
}
