/*
 * Produces the JSON string for a Unit body through JsonProvider.json's encoder.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitJsonEncoderS: (Unit) -> String {
    override fun invoke(body: Unit): String {
        return JsonProvider.json.encodeToString(body)
    }
}
