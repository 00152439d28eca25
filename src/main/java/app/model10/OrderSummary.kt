/*
 * Serializable order summary; balance defaults to null when missing from the input.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class OrderSummary(
    val productId: String,
    val name: String,
    val reference: String,
    val headerItems: List<PercentageLabel>,
    val balance: Money? = null,
)
