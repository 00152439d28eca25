/*
 * Parses a JSON response body into an EntityModel using the shared JsonProvider.json
 * configuration.
 */
package app.api2

import app.model10.EntityModel
import api.client.core.JsonProvider

object EntityJsonDecoder {
    fun decode(body: String): EntityModel {
        return JsonProvider.json.decodeFromString(
            EntityModel.serializer(),
            body
        )
    }
}
