/*
 * Serializes a CreateRequest to a JSON string using the JSON instance returned by
 * JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.CreateRequest

internal object CreateRequestEncoder : (CreateRequest) -> String {
    override fun invoke(requestBody: CreateRequest): String = JsonProvider.json().encodeToString(
        CreateRequest.serializer(),
        requestBody
    )
}
