package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

/**
 * Encodes Unit through the shared JsonProvider settings; every call yields the same string.
 */
internal object UnitEncoderB {
    fun encodeUnitB(value: Unit): String = 
        JsonProvider.json().encodeToString(Unit.serializer(), value)
}
