/*
 * Turns a JSON response body into a Redirect using the shared JSON configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.Redirect

object JsonDeserializer {
    fun deserialize(body: String): Redirect =
        JsonProvider.json.decodeFromString(Redirect.serializer(), body)
}
