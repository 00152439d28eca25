package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

object UnitJsonDecoder: (String) -> Unit {
    override fun invoke(body: String) {
        // Only parses the body so non-Unit input throws; the value is discarded.
        JsonProvider.json.decodeFromString<Unit>(body)
    }
}
