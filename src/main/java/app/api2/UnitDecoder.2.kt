package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

object UnitDecoder {
    /**
     * Returns Unit only if the serializer accepts the text; otherwise it throws.
     */
    fun decodeUnit(text: String): Unit = JsonProvider.json.decodeFromString<Unit>(text)
}
