package app.api2

import kotlinx.serialization.encodeToString
import api.client.core.JsonProvider

object UnitJsonEncoder {
    /**
     * The reified encodeToString overload picks the Unit serializer from the argument type.
     */
    fun encode(value: Unit): String {
        return JsonProvider.json.encodeToString(
            value
        )
    }
}
