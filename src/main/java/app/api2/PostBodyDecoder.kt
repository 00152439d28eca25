/*
 * Parses a POST response body as JSON Unit; the decoded value is dropped.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

object PostBodyDecoder {
    fun decode(body: String) {
        JsonProvider.json().decodeFromString(Unit.serializer(), body)
    }
}
