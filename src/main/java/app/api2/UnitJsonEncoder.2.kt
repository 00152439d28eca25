package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitJsonEncoder: (Unit) -> String {
    override fun invoke(body: Unit): String {
        // kotlinx.serialization writes Unit as an empty JSON object.
        return JsonProvider.json.encodeToString(body)
    }
}
