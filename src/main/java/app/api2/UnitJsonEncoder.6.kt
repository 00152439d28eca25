package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

internal object UnitJsonEncoder {
    /**
     * Unit has one value, so this returns the same JSON text on every call.
     */
    fun encodeUnit(payload: kotlin.Unit): String = JsonProvider.json().encodeToString(payload)
}
