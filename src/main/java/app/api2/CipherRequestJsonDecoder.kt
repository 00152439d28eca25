/*
 * Parses JSON text into a CipherRequest with the shared JsonProvider settings; invoke lets the
 * object serve as a function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.CipherRequest

object CipherRequestJsonDecoder : (String) -> CipherRequest {
    override fun invoke(value: String): CipherRequest = decode(value)

    fun decode(value: String): CipherRequest = JsonProvider.json.decodeFromString(CipherRequest.serializer(), value)
}
