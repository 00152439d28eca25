package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

/**
 * A function object for (Unit) -> String. It uses the shared JsonProvider configuration for its
 * output.
 */
object UnitJsonEncoder : (Unit) -> String {
    override fun invoke(data: Unit): String = encodeUnit(data)

    fun encodeUnit(data: Unit): String =
        JsonProvider.json().encodeToString(data)
}
