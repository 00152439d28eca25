package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitEncoder {
    /**
     * kotlinx.serialization writes Unit as an empty JSON object, "{}".
     */
    fun encodeUnit(unit: Unit): String = JsonProvider.json.encodeToString(unit)
}
