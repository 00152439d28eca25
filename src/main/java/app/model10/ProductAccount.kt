/*
 * Serializable product account holding a balance and invoice items, all required when decoding.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ProductAccount(
    val productId: String,
    val balance: Money,
    val accountInformation: List<InvoiceItem>
)
