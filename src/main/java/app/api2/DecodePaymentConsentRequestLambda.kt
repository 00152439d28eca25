/*
 * Turns a raw JSON request body into a PaymentConsentRequest using the shared JsonProvider
 * configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.PaymentConsentRequest

internal object DecodePaymentConsentRequestLambda : (String) -> PaymentConsentRequest {
    override fun invoke(rawBody: String): PaymentConsentRequest =
        JsonProvider.json().decodeFromString(PaymentConsentRequest.serializer(), rawBody)
}
