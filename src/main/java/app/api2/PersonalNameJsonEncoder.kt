/*
 * Serializes a PersonalName into JSON text using the shared JsonProvider.json configuration.
 */
package app.api2

import app.model10.PersonalName
import api.client.core.JsonProvider

object PersonalNameJsonEncoder {
    fun encode(value: PersonalName): String {
        return JsonProvider.json.encodeToString(
            PersonalName.serializer(),
            value
        )
    }
}
