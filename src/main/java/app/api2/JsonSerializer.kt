/*
 * Encodes a SignedPayload2 into a JSON string using the shared JSON configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.SignedPayload2

object JsonSerializer {
    fun serialize(payload: SignedPayload2): String =
        JsonProvider.json.encodeToString(SignedPayload2.serializer(), payload)
}
