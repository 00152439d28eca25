/*
 * Serializes request models to JSON with the shared JsonProvider. Used as a function, it accepts
 * AccessCode2; encodeRequestModel handles RequestModel payloads separately.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccessCode2
import app.model10.RequestModel

object RequestModelJsonEncoder : (AccessCode2) -> String {
    override fun invoke(value: AccessCode2): String = encode(value)

    fun encode(value: AccessCode2): String = JsonProvider.json.encodeToString(AccessCode2.serializer(), value)

    fun encodeRequestModel(payload: RequestModel): String = JsonProvider.json().encodeToString(RequestModel.serializer(), payload)
}
