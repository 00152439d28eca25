/*
 * Serializes SessionCredentials to JSON text with the shared JsonProvider settings. It also serves
 * as a (SessionCredentials) -> String function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.SessionCredentials

internal object SessionCredentialsJsonEncoder : (SessionCredentials) -> String {

    fun encode(value: SessionCredentials): String {
        val json = JsonProvider.json
        return json.encodeToString(SessionCredentials.serializer(), value)
    }

    override fun invoke(value: SessionCredentials): String = encode(value)
}
