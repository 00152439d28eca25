package app.model10

import kotlinx.serialization.Serializable

/**
 * A list of card baskets.
 */
@Serializable
data class ListResponse(val items: List<Basket>)
