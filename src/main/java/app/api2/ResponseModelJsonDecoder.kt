/*
 * Turns JSON text into an AccessInfo with the shared JsonProvider; it is visible only inside the
 * module and can be used as a function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccessInfo

internal object ResponseModelJsonDecoder : (String) -> AccessInfo {
    override fun invoke(value: String): AccessInfo = decode(value)

    fun decode(value: String): AccessInfo = JsonProvider.json.decodeFromString(AccessInfo.serializer(), value)
}
