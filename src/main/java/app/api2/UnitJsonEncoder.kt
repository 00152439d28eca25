package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

public object UnitJsonEncoder {
    /**
     * The reified encodeToString overload picks Unit's built-in serializer from the type.
     */
    public fun encode(unit: Unit): String = JsonProvider.json.encodeToString(unit)
}
