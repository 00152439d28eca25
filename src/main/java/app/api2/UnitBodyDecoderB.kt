/*
 * Decodes a body as Unit through JsonProvider.json, throwing when decoding fails.
 */
package app.api2

import kotlinx.serialization.decodeFromString
import api.client.core.JsonProvider

object UnitBodyDecoderB {
    fun decode(body: String) {
        return JsonProvider.json.decodeFromString<Unit>(body)
    }
}
