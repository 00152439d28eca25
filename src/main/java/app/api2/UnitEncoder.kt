package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

/**
 * Encodes Unit through the reified encodeToString extension with the shared Json settings.
 */
object UnitEncoder : (Unit) -> String {
    override fun invoke(p1: Unit): String {
        return JsonProvider.json().encodeToString(p1)
    }

    /**
     * Encodes Unit with the shared JSON setup; invoke gives the same text.
     */
    fun encode(unit: Unit): String {
        return JsonProvider.json().encodeToString(unit)
    }

    /** The same as [encode], under the name [ResourceApi] calls. */
    fun serialize(unit: Unit): String = encode(unit)

    /**
     * kotlinx.serialization writes Unit as an empty JSON object, "{}".
     */
    fun encodeUnit(data: Unit): String =
        JsonProvider.json().encodeToString(data)
}
