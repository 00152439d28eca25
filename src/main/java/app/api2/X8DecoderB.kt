/*
 * Reads a TaskFlow from JSON text via TaskFlow's generated serializer.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object X8DecoderB : (String) -> TaskFlow {
    override fun invoke(p1: String): TaskFlow = JsonProvider.json().decodeFromString(TaskFlow.serializer(), p1)
}
