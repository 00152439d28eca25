package app.api2

import api.client.core.JsonProvider
import app.model10.PaymentSettings
import kotlinx.serialization.builtins.serializer

/**
 * Utility object for encoding payload
 */
object PayloadEncoder : (PaymentSettings) -> String {
    override fun invoke(value: PaymentSettings): String = encode(value)

    /**
     * Uses the JsonProvider instance shared by the other encoders here.
     */
    fun encode(value: PaymentSettings): String {
        return JsonProvider.json().encodeToString(PaymentSettings.serializer(), value)
    }

    /**
     * Encodes the given request [Unit] into a JSON string
     * using the shared [api.client.core.JsonProvider.json] instance.
     */
    fun encode(request: Unit): String {
        val json = JsonProvider.json()
        // Unit has no fields, so the result is always the JSON object "{}".
        return json.encodeToString(Unit.serializer(), request)
    }
}
