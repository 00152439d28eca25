/*
 * Serializes a PinCode to JSON text with the shared JsonProvider settings; invoke forwards to
 * encode.
 */
package app.api2

import app.model10.PinCode
import api.client.core.JsonProvider

object JsonEncodePinCode : (PinCode) -> String {
    fun encode(pinCode: PinCode): String = JsonProvider.json().encodeToString(PinCode.serializer(), pinCode)
    override fun invoke(p1: PinCode): String = encode(p1)
}
