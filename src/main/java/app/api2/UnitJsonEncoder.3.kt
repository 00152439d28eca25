package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

internal object UnitJsonEncoder : (Unit) -> String {
    override fun invoke(requestBody: Unit): String {
        val json = JsonProvider.json()
        // Unit serializes as an empty JSON object, for requests that carry no data.
        return json.encodeToString<Unit>(requestBody)
    }
}
