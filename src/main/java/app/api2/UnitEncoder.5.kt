package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

/**
 * A function object, so it can be passed wherever a (Unit) -> String encoder is expected.
 */
object UnitEncoder : (Unit) -> String {
    override fun invoke(data: Unit): String = encodeUnit(data)

    fun encodeUnit(data: Unit): String =
        JsonProvider.json().encodeToString(data)
}
