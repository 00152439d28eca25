/*
 * Serializes a Pin2 into JSON text through Pin2.serializer().
 */
package app.api2

import app.model10.Pin2
import api.client.core.JsonProvider

object ValueEncoder {

    fun encode(pin: Pin2): String =
        JsonProvider.json().encodeToString(Pin2.serializer(), pin)
}
