/*
 * Parses JSON text into an ErrorMessage using the shared configuration from JsonProvider.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ErrorMessage

object ErrorMessageDecoder {
    fun decode(payload: String): ErrorMessage {
        return JsonProvider.json().decodeFromString(ErrorMessage.serializer(), payload)
    }
}
