/*
 * Encodes Unit to JSON text through JsonProvider.json, with the serializer inferred from the type.
 */
package app.api2

import kotlinx.serialization.encodeToString
import api.client.core.JsonProvider

object UnitJsonEncoderB {
    fun encode(value: Unit): String {
        return JsonProvider.json.encodeToString(
            value
        )
    }
}
