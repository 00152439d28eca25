/*
 * Turns a JSON string into a RegistrationRequest2 with the shared JsonProvider settings, so it can
 * be called directly or passed as a function.
 */
package app.api2

import app.model10.RegistrationRequest2
import api.client.core.JsonProvider

object JsonDecodeRegistrationRequest : (String) -> RegistrationRequest2 {
    /**
     * Malformed JSON or a shape that does not match the serializer makes decodeFromString throw
     * instead of returning.
     */
    fun decode(s: String): RegistrationRequest2 = JsonProvider.json().decodeFromString(RegistrationRequest2.serializer(), s)
    override fun invoke(p1: String): RegistrationRequest2 = decode(p1)
}
