/*
 * Encodes a Unit body into JSON text with the shared JsonProvider.json.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitJsonEncoderP: (Unit) -> String {
    override fun invoke(body: Unit): String {
        return JsonProvider.json.encodeToString(body)
    }
}
