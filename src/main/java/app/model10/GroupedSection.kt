/*
 * Serializable section joining one OrderSummary header with its list of ItemList3 groups.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class GroupedSection(
    val header: OrderSummary,
    val groups: List<ItemList3>
)
