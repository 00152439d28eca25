/*
 * Parses a JSON string into a Nonce with the shared JsonProvider; invoke delegates to decode.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.Nonce

object NonceJsonDecoder : (String) -> Nonce {
    override fun invoke(value: String): Nonce = decode(value)

    fun decode(value: String): Nonce = JsonProvider.json.decodeFromString(Nonce.serializer(), value)
}
