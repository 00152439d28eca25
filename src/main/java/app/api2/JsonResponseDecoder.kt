/*
 * Decodes JSON text into a TaskFlow, throwing SerializationException when the text does not match.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TaskFlow

public object JsonResponseDecoder {
    public fun decode(value: String): TaskFlow = JsonProvider.json.decodeFromString(TaskFlow.serializer(),value)
}
