/*
 * Serializes a ChangePinRequest to JSON text with the Json from JsonProvider.json().
 */
package app.api2

import app.model10.ChangePinRequest
import api.client.core.JsonProvider

object ModelEncoder {

    fun encode(request: ChangePinRequest): String =
        JsonProvider.json().encodeToString(ChangePinRequest.serializer(), request)
}
