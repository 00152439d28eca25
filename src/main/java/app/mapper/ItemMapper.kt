package app.mapper

import app.domain2.AppFeature
import app.model10.FeedItem
import app.model10.FeedItem.ItemType
import app.model10.ItemList
import app.model10.LoginMethod
import endpoint.Endpoint
import endpoint.EndpointType

/** Converts a FeedItem into the Endpoint subtype for the given item type. */
fun toItem(item: FeedItem, itemType: ItemType): Endpoint {
    // Missing like or comment counts become 0. KwymgFilterA always gets 0 for both, whatever the
    // item holds.
    return when (itemType) {

        // FeaturedProject
        ItemType.FeaturedProject -> Endpoint.AliasedEndpoint(
            label       = item.id,
            category     = EndpointType.FEATURED_PROJECT,
            baseName = item.categoryLabel,
            suffix    = item.teaserTitle!!,
            baseUri      = item.linkURL!!,
            alias    = item.linkText,
            altUri    = item.imageURL,
            width    = item.nrLikes  ?: 0,
            height = item.nrComments ?: 0
        )

        // KwymgFilterA
        ItemType.KwymgFilterA -> Endpoint.SizedEndpoint(
            label       = item.id,
            category     = EndpointType.KWYMG_FILTER_A,
            baseName = item.categoryLabel,
            suffix    = item.teaserTitle!!,
            baseUri      = item.linkURL!!,
            altUri    = item.imageURL,
            width    = 0,
            height = 0
        )

        // LongRead
        ItemType.LongRead -> Endpoint.SizedEndpoint(
            label       = item.id,
            category     = EndpointType.LONG_READ,
            baseName = item.categoryLabel,
            suffix    = item.teaserTitle!!,
            baseUri      = item.linkURL!!,
            altUri    = item.imageURL,
            width    = item.nrLikes  ?: 0,
            height = item.nrComments ?: 0
        )

        // ShortTips
        ItemType.ShortTips -> Endpoint.TaggedEndpoint(
            label       = item.id,
            category     = EndpointType.SHORT_TIPS,
            baseName = item.categoryLabel,
            suffix    = item.teaserTitle!!,
            baseUri      = item.linkURL!!,
            alias      = item.linkText,
            token    = item.teaserText,
            width    = item.nrLikes  ?: 0,
            height = item.nrComments ?: 0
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

    /** The app feature whose key is [feature]'s value, or null when no feature has that key. */
    fun toAppFeature(feature: LoginMethod): AppFeature? =
        AppFeature.entries.firstOrNull { it.key == feature.value }
}
