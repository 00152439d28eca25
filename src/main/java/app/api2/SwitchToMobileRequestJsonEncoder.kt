/*
 * Serializes a SwitchToMobileRequest to a JSON string with the JsonProvider settings; invoke
 * delegates to encode, so the object can be passed as a function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.SwitchToMobileRequest

object SwitchToMobileRequestJsonEncoder : (SwitchToMobileRequest) -> String {
    override fun invoke(value: SwitchToMobileRequest): String = encode(value)

    fun encode(value: SwitchToMobileRequest): String = JsonProvider.json.encodeToString(SwitchToMobileRequest.serializer(), value)
}
