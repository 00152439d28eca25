/*
 * Serializable list of CheckoutItem entries with an optional header, null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ItemList3(
    val items: List<CheckoutItem>,
    val header: String? = null,
)
