package app.api2

import api.client.core.JsonProvider
import app.model10.PaymentRequest8

/**
 * Utility for decoding a [app.model10.PaymentRequest8] response body.
 */
internal object ItemDecoder {
    /**
     * Decodes a JSON string into an instance of [app.model10.PaymentRequest8]
     * using the shared [api.client.core.JsonProvider.json] instance and the
     * serializer generated for app.model10.PaymentRequest8.
     */
    @Suppress("UNCHECKED_CAST")
    fun decode(body: String): PaymentRequest8 {
        val json = JsonProvider.json()
        // Invalid JSON or a shape not matching PaymentRequest8 throws SerializationException;
        // unknown-key behaviour comes from the instance's configuration.
        return json.decodeFromString(PaymentRequest8.serializer(), body)
    }
}
