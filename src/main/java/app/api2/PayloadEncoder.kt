package app.api2

import api.client.core.JsonProvider
import app.model10.PaymentSettings

/**
 * Utility object for encoding payload
 */
object PayloadEncoder {
    /**
     * Uses the JsonProvider instance shared by the other encoders here.
     */
    fun encode(value: PaymentSettings): String {
        return JsonProvider.json().encodeToString(PaymentSettings.serializer(), value)
    }
}
