package app.items

import app.finance.Resource

/**
 * One entry in the list of a service screen: a loading placeholder, or a card with a group of
 * titled resources.
 */
sealed class ServiceItems {
    /** Shown while the entries are loading. */
    object Loading : ServiceItems()

    /** A card listing [items], each with its title and category. */
    class Group(private val items: List<Resource>) : ServiceItems() {
        fun items(): List<Resource> = items
    }
}
