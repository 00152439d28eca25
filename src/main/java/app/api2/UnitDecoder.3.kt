package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

/**
 * A function object for (String) -> Unit. It throws when the text is not valid JSON for Unit.
 */
object UnitDecoder : (String) -> Unit {

    override fun invoke(json: String): Unit = decodeUnit(json)

    fun decodeUnit(json: String): Unit =
        JsonProvider.json().decodeFromString<Unit>(json)
}
