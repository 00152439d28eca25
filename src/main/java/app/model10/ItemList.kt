package app.model10

import kotlinx.serialization.Serializable

/**
 * A page of feed items.
 */
@Serializable
data class ItemList(val items: List<FeedItem>)
