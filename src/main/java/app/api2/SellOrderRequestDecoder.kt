/*
 * Parses JSON text into a SellOrderRequest using JsonProvider's shared configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.SellOrderRequest

object SellOrderRequestDecoder {
    fun decode(payload: String): SellOrderRequest {
        return JsonProvider.json().decodeFromString(SellOrderRequest.serializer(), payload)
    }
}
