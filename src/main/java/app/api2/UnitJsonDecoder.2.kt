package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

internal object UnitJsonDecoder : (String) -> Unit {
    override fun invoke(responseBody: String) {
        val json = JsonProvider.json()
        // The result is dropped; this call only throws when the body does not decode as Unit.
        json.decodeFromString<Unit>(responseBody)
    }
}
