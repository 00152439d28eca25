package app.model10

import kotlinx.serialization.Serializable

/**
 * Represents a PaymentBundle.
 *
 * A PaymentBundle is a collection of PaymentRequests.
 *
 * @property payments The list of PaymentRequests in the PaymentBundle, or null if absent.
 */
@Serializable
data class PaymentBundle(
        // The list of PaymentRequests.
        val payments: List<PaymentRequest>? = null
)
