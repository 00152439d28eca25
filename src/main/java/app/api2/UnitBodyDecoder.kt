/*
 * Decodes a body as Unit via JsonProvider.json; bodies that fail decoding throw.
 */
package app.api2

import kotlinx.serialization.decodeFromString
import api.client.core.JsonProvider

object UnitBodyDecoder {
    fun decode(body: String) {
        return JsonProvider.json.decodeFromString<Unit>(body)
    }
}
