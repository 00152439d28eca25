package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitJsonEncoderB {
    /**
     * Unit has only one value, so every call encodes the same payload.
     */
    fun encode(value: Unit): String {
        return JsonProvider.json().encodeToString(value)
    }
}
