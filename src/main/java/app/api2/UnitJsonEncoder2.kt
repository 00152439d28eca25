package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object UnitJsonEncoder2 {
    fun encodeUnitToJson(value: Unit): String {
        val json = JsonProvider.json()
        // The reified encodeToString extension resolves Unit's serializer at compile time.
        return json.encodeToString(value)
    }
}
