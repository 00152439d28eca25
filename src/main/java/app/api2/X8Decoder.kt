/*
 * Parses JSON text into a TaskFlow using the Json from JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object X8Decoder : (String) -> TaskFlow {
    override fun invoke(p1: String): TaskFlow =
        JsonProvider.json().decodeFromString(TaskFlow.serializer(), p1)
}
