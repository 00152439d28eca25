/*
 * Encodes Unit to a JSON string with JsonProvider's Json, available both as a function object and
 * through encodeUnit.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitEncoder2 : (Unit) -> String {
    override fun invoke(value: Unit): String = encodeUnit(value)

    fun encodeUnit(unit: Unit): String {
        return JsonProvider.json().run {
            encodeToString(unit)
        }
    }
}
