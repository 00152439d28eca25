/*
 * Decodes a response body into AuthConfig using the shared Json configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AuthConfig

object ResponseBodyDecoder {
    fun decode(body: String): AuthConfig? {
        return JsonProvider.json().decodeFromString(AuthConfig.serializer(), body)
    }
}
