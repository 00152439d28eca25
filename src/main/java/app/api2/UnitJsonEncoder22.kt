/*
 * Writes Unit as JSON with Unit's built-in serializer, which gives an empty object, {}.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

internal object UnitJsonEncoder22 {

    fun serialize(value: Unit): String {
        val json = JsonProvider.json()
        return json.encodeToString(serializer = Unit.serializer(), value = value)
    }
}
