package app.api2

import api.client.core.JsonProvider
import app.model10.PaymentRequest7

/**
 * Utility for decoding a [app.model10.PaymentRequest7] response body.
 */
internal object PayloadDecoder {
    /**
     * Decodes a JSON string into an instance of [app.model10.PaymentRequest7]
     * using the shared [api.client.core.JsonProvider.json] instance and the
     * serializer generated for app.model10.PaymentRequest7.
     */
    @Suppress("UNCHECKED_CAST")
    fun decode(body: String): PaymentRequest7 {
        val json = JsonProvider.json()
        // Malformed or mismatched JSON throws SerializationException; unknown-key handling follows
        // the returned instance's configuration.
        return json.decodeFromString(PaymentRequest7.serializer(), body)
    }
}
