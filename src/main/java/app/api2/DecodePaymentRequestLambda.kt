/*
 * Parses a raw JSON body into a PaymentRequest3 with the JSON instance from JsonProvider.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.PaymentRequest3

internal object DecodePaymentRequestLambda : (String) -> PaymentRequest3 {
    override fun invoke(rawBody: String): PaymentRequest3 =
        JsonProvider.json().decodeFromString(PaymentRequest3.serializer(), rawBody)
}
