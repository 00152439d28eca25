/*
 * Serializable card payload whose address may be omitted and then defaults to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PaymentCard(
    val opaquePaymentCard: String,
    val userAddress: UserAddress? = null
)
