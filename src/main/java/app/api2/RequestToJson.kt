/*
 * Serializes a FrequencyAmount request to JSON text with the shared JsonProvider configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.FrequencyAmount

internal object RequestToJson {

    fun encode(request: FrequencyAmount): String {
        return JsonProvider.json.encodeToString(FrequencyAmount.serializer(), request)
    }
}
