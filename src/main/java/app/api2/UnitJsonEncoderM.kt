/*
 * Serializes a Unit request body to JSON text via JsonProvider.json.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitJsonEncoderM: (Unit) -> String {
    override fun invoke(body: Unit): String {
        return JsonProvider.json.encodeToString(body)
    }
}
