/*
 * Decodes a JSON string to TaskFlow; malformed or mismatched input throws.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

object X8DecoderAlt : (String) -> TaskFlow {
    override fun invoke(p1: String): TaskFlow =
        JsonProvider.json().decodeFromString(TaskFlow.serializer(), p1)
}
