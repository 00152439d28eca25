/*
 * Defines a serializable payment product with string identifiers, a Money balance and three
 * boolean flags. No property has a default, so decoding needs every field.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable data class PaymentProduct(
    val productId: String,
    val name: String,
    val reference: String,
    val balance: Money,
    val isSDDWhiteListEnabled: Boolean,
    val isCreditorBlockedForSDD: Boolean,
    val areBothAuthorizationsRequired: Boolean
)
