/*
 * Serializes the Unit value to JSON text through JsonProvider; invoke forwards to encode, so the
 * object works as a function.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object CipherRequestUnitJsonEncoder : (Unit) -> String {
    override fun invoke(value: Unit): String = encode(value)

    fun encode(value: Unit): String {
        val json = JsonProvider.json
        return json.encodeToString(value)
    }
}
