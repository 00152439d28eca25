/*
 * Serializes a SourcedAmount to JSON text with the Json instance from JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.SourcedAmount

object JsonEncoder2 {
    fun encodeToJson(sourcedAmount: SourcedAmount): String {
        val json = JsonProvider.json()
        return json.encodeToString(SourcedAmount.serializer(), sourcedAmount)
    }
}
