/*
 * Serializes a FlagHolder to JSON text with the Json instance from JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.FlagHolder

object JsonEncoder3 {
    fun encodeToJson(flagHolder: FlagHolder): String {
        val json = JsonProvider.json()
        return json.encodeToString(FlagHolder.serializer(), flagHolder)
    }
}
