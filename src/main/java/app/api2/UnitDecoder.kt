package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

object UnitDecoder {

    /**
     * Decodes with the shared JSON configuration; the result holds no data, so only parsing
     * failure matters.
     */
    fun decode(unit: String) =
        JsonProvider.json().decodeFromString<Unit>(unit)
}
