/*
 * Serializes Unit to a JSON string with the shared JsonProvider configuration, so it can be passed
 * wherever a (Unit) -> String function is expected.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitStringEncoder : (Unit) -> String {
    override fun invoke(data: Unit): String = encodeUnit(data)

    fun encodeUnit(unit: Unit): String = JsonProvider.json.encodeToString(unit)
}
