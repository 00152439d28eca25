package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

/**
 * A function object for (Unit) -> String. It uses the shared JsonProvider configuration for its
 * output.
 */
public object UnitJsonEncoder : (Unit) -> String {
    override fun invoke(body: Unit): String {
        // kotlinx.serialization writes Unit as an empty JSON object.
        return JsonProvider.json.encodeToString(body)
    }

    /**
     * The reified encodeToString overload picks Unit's built-in serializer from the type.
     */
    public fun encode(unit: Unit): String = JsonProvider.json.encodeToString(unit)

    /** The same as [encode], under the name [ResourceApi] calls. */
    fun serialize(unit: Unit): String = encode(unit)

    /**
     * Unit has one value, so this returns the same JSON text, "{}", on every call.
     */
    fun encodeUnit(data: Unit): String =
        JsonProvider.json().encodeToString(data)
}
