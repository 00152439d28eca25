/*
 * Serializes a SourceList to JSON text using the Json returned by JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.SourceList

object A8Encoder : (SourceList) -> String {
    override fun invoke(p1: SourceList): String = JsonProvider.json().encodeToString(SourceList.serializer(), p1)
}
