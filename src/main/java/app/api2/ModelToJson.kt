/*
 * Serializes an AccessCode to JSON text with the shared JsonProvider configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccessCode

internal object ModelToJson {

    fun encode(model: AccessCode): String {
        return JsonProvider.json.encodeToString(AccessCode.serializer(), model)
    }
}
