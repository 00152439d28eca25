/*
 * Encodes the Unit value as JSON text through JsonProvider; invoke calls encode, so the object can
 * stand in for a function.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object NonceUnitJsonEncoder : (Unit) -> String {
    override fun invoke(value: Unit): String = encode(value)

    fun encode(value: Unit): String {
        val json = JsonProvider.json
        return json.encodeToString(value)
    }
}
