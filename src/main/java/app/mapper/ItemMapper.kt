package app.mapper

import app.model10.FeedItem
import app.model10.FeedItem.ItemType
import app.model10.ItemList
import endpoint.Endpoint
import endpoint.EndpointType

/** Converts a FeedItem into the Endpoint subtype for the given item type. */
fun toItem(item: FeedItem, itemType: ItemType): Endpoint {
    // Missing like or comment counts become 0. KwymgFilterA always gets 0 for both, whatever the
    // item holds.
    return when (itemType) {

        // FeaturedProject
        ItemType.FeaturedProject -> Endpoint.AliasedEndpoint(
            id       = item.id,
            type     = EndpointType.FEATURED_PROJECT,
            category = item.categoryLabel,
            title    = item.teaserTitle!!,
            url      = item.linkURL!!,
            label    = item.linkText,
            media    = item.imageURL,
            likes    = item.nrLikes  ?: 0,
            comments = item.nrComments ?: 0
        )

        // KwymgFilterA
        ItemType.KwymgFilterA -> Endpoint.SizedEndpoint(
            id       = item.id,
            type     = EndpointType.KWYMG_FILTER_A,
            category = item.categoryLabel,
            title    = item.teaserTitle!!,
            url      = item.linkURL!!,
            media    = item.imageURL,
            likes    = 0,
            comments = 0
        )

        // LongRead
        ItemType.LongRead -> Endpoint.SizedEndpoint(
            id       = item.id,
            type     = EndpointType.LONG_READ,
            category = item.categoryLabel,
            title    = item.teaserTitle!!,
            url      = item.linkURL!!,
            media    = item.imageURL,
            likes    = item.nrLikes  ?: 0,
            comments = item.nrComments ?: 0
        )

        // ShortTips
        ItemType.ShortTips -> Endpoint.TaggedEndpoint(
            id       = item.id,
            type     = EndpointType.SHORT_TIPS,
            category = item.categoryLabel,
            title    = item.teaserTitle!!,
            url      = item.linkURL!!,
            tag      = item.linkText,
            quote    = item.teaserText,
            likes    = item.nrLikes  ?: 0,
            comments = item.nrComments ?: 0
        )

        // any other item type
        else -> Endpoint.UnknownEndpoint
    }
}


/** Converts the items that have a title and a link, dropping unknown endpoints. */
fun toEntries(itemList: ItemList): List<Endpoint> {
    // Items missing a title or link are dropped before mapping, because toItem uses !! on both and
    // would throw. Types with no mapping become UnknownEndpoint and are removed after mapping. An
    // empty item list gives an empty result.
    return itemList.items
        .filter { it.teaserTitle != null && it.linkURL != null }
        .map { toItem(it, it.itemType) }
        .filterNot { it is Endpoint.UnknownEndpoint }
}

/** The feed item mappers above under the name their callers use. */
object ItemMapper {
    fun toEntries(itemList: ItemList): List<Endpoint> = app.mapper.toEntries(itemList)
}
