/*
 * Encodes Unit to JSON text using the serializer that JsonProvider's Json module resolves for
 * Unit; invoking the object does the same.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.serializer

object UnitJsonEncoderAlt : (Unit) -> String {
    fun encode(value: Unit): String {
        val json = JsonProvider.json()
        val module = json.serializersModule
        val serializer = module.serializer<Unit>()
        return json.encodeToString(serializer, value)
    }

    override fun invoke(value: Unit): String = encode(value)
}
