package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitEncoderB : (Unit) -> String {
    override fun invoke(value: Unit): String = encodeUnitB(value)

    /**
     * Unit encodes through its built-in object serializer, giving an empty JSON object.
     */
    private fun encodeUnitB(unit: Unit): String {
        return JsonProvider.json().run {
            encodeToString(unit)
        }
    }
}
