/*
 * Encodes Unit to JSON text with the Json from JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitTextEncoder {

    fun encode(unit: Unit): String =
        JsonProvider.json().encodeToString<Unit>(unit)
}
