/*
 * Serializes a KeyExchangeRequest to JSON text using the shared JsonProvider configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.KeyExchangeRequest

internal object ModelToJsonAlt {

    fun encode(model: KeyExchangeRequest): String {
        return JsonProvider.json.encodeToString(KeyExchangeRequest.serializer(), model)
    }
}
