/*
 * Parses JSON text into a Status3; bad input makes decoding throw.
 */
package app.api2

import app.model10.Status3
import api.client.core.JsonProvider

object ValueDecoder {

    fun decode(encoded: String): Status3 =
        JsonProvider.json().decodeFromString(Status3.serializer(), encoded)
}
