/*
 * Parses JSON text as Unit; decode, invoke and decodeUnit all end in the same decodeFromString
 * call, so they behave alike.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

object UnitDecoder : (String) -> Unit {
    fun decode(unit: String) =
        JsonProvider.json().decodeFromString<Unit>(unit)

    override fun invoke(json: String): Unit = decodeUnit(json)

    fun decodeUnit(json: String): Unit =
        JsonProvider.json().decodeFromString<Unit>(json)
}
