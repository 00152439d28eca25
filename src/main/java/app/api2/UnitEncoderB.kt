/*
 * Encodes Unit to a JSON string with JsonProvider's Json; invoke delegates to encodeUnitB, not to
 * encode.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitEncoderB : (Unit) -> String {
    override fun invoke(value: Unit): String = encodeUnitB(value)

    /**
     * Encodes Unit with the shared JSON setup.
     */
    fun encode(unit: Unit): String {
        return JsonProvider.json().encodeToString(unit)
    }

    /**
     * Gives the same result as encode, since run only scopes the Json receiver; this is the method
     * invoke uses.
     */
    fun encodeUnitB(unit: Unit): String {
        return JsonProvider.json().run {
            encodeToString(unit)
        }
    }
}
