/*
 * Writes an AccessCode as JSON text using the Json from JsonProvider.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccessCode

internal object ModelJsonEncoder {
    fun encode(model: AccessCode) =
        JsonProvider.json().encodeToString(AccessCode.serializer(), model)
}
