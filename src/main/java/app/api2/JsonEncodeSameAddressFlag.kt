/*
 * Serializes a SameAddressFlag to JSON text with the shared JsonProvider settings, callable as
 * encode or as a function.
 */
package app.api2

import app.model10.SameAddressFlag
import api.client.core.JsonProvider

object JsonEncodeSameAddressFlag : (SameAddressFlag) -> String {
    fun encode(sameAddressFlag: SameAddressFlag): String = JsonProvider.json().encodeToString(SameAddressFlag.serializer(), sameAddressFlag)
    override fun invoke(p1: SameAddressFlag): String = encode(p1)
}
