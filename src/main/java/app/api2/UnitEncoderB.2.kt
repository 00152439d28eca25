package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

/**
 * Encodes Unit with the shared JSON setup; invoke delegates to encode.
 */
object UnitEncoderB : (Unit) -> String {
    fun encode(unit: Unit): String {
        return JsonProvider.json().encodeToString(unit)
    }

    override fun invoke(unit: Unit): String = encode(unit)
}
