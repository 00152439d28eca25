/*
 * Serializes a ConfirmationRequest to a JSON string with the shared JsonProvider settings, usable
 * directly or wherever a converter function is expected.
 */
package app.api2

import app.model10.ConfirmationRequest
import api.client.core.JsonProvider

object JsonEncodeConfirmationRequest : (ConfirmationRequest) -> String {
    fun encode(confirmationRequest: ConfirmationRequest): String = JsonProvider.json().encodeToString(ConfirmationRequest.serializer(), confirmationRequest)
    override fun invoke(p1: ConfirmationRequest): String = encode(p1)
}
