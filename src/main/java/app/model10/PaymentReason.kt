/*
 * Serializable payment reason with id, display name and fraud warnings, none of which has a
 * default.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PaymentReason(
    val paymentReasonId: String,
    val displayName: String,
    val fraudWarning: List<FraudWarning>
)
