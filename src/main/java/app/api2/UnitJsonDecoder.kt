package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

object UnitJsonDecoder: (String) -> Unit {
    override fun invoke(body: String) {
        // Only parses the body so non-Unit input throws; the value is discarded.
        JsonProvider.json.decodeFromString<Unit>(body)
    }

    /**
     * Input that is not valid JSON for Unit makes decoding throw.
     */
    fun deserialize(json: String): Unit = decodeUnit(json)

    fun decodeUnit(json: String): Unit =
        JsonProvider.json().decodeFromString<Unit>(json)
}
