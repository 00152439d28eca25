/*
 * Encodes Unit to a JSON string using JsonProvider's Json and the reified encodeToString.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitToJson : (Unit) -> String {
    override fun invoke(value: Unit): String =
        JsonProvider.json().encodeToString(value)
}
