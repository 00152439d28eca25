/*
 * Encodes Unit as JSON text; invoke delegates to encode, so the object also works as a plain
 * (Unit) -> String function.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer

object UnitJsonEncoder2 : (Unit) -> String {
    fun encodeUnitToJson(value: Unit): String {
        val json = JsonProvider.json()
        return json.encodeToString(value)
    }

    fun encode(value: Unit): String {
        val json = JsonProvider.json()
        // Takes the Unit serializer from the provider's serializers module, unlike the reified
        // lookup in encodeUnitToJson.
        val module = json.serializersModule
        return json.encodeToString(module.serializer<Unit>(), value)
    }

    override fun invoke(value: Unit): String = encode(value)
}
