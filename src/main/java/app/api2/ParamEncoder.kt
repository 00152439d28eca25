/*
 * Serializes a ParamBody to a JSON string using the shared JsonProvider instance.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ParamBody

object ParamEncoder {
    fun encode(value: ParamBody): String {
        return JsonProvider.json().encodeToString(ParamBody.serializer(), value)
    }
}
