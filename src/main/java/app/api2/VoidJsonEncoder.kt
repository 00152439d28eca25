/*
 * Encodes a Unit payload to JSON with the shared JsonProvider and the reified encodeToString
 * extension.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

internal object VoidJsonEncoder {
    fun encodeVoid(payload: kotlin.Unit): String = JsonProvider.json().encodeToString(payload)
}
