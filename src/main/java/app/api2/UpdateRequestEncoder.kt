/*
 * Serializes a PinAuthRequest to a JSON string using the JSON instance returned by
 * JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.PinAuthRequest

internal object UpdateRequestEncoder : (PinAuthRequest) -> String {
    override fun invoke(requestBody: PinAuthRequest): String = JsonProvider.json().encodeToString(
        PinAuthRequest.serializer(),
        requestBody
    )
}
