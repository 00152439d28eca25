/*
 * Serializes a PartyId to JSON text with the Json instance from JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.PartyId

object JsonEncoder1 {
    fun encodeToJson(partyId: PartyId): String {
        val json = JsonProvider.json()
        return json.encodeToString(PartyId.serializer(), partyId)
    }
}
