package app.model10

import kotlinx.serialization.Serializable

/**
 * The customer's portfolios.
 */
@Serializable
data class ItemList2(val items: List<Portfolio>)
