/*
 * Encodes ContactDetails2 to a JSON string with JsonProvider's Json; as a (ContactDetails2) ->
 * String, the object can be passed wherever such a function is expected.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ContactDetails2

object RequestModelEncoder : (ContactDetails2) -> String {
    override fun invoke(value: ContactDetails2): String = encodeRequest(value)

    private fun encodeRequest(request: ContactDetails2): String {
        return JsonProvider.json().run {
            encodeToString(ContactDetails2.serializer(), request)
        }
    }
}
