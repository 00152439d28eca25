package app.items

import app.finance.Resource

/**
 * One entry in the list of a service screen: a loading placeholder, or a card with a group of
 * titled resources.
 */
sealed class ServiceItems {
    /** Shown while the entries are loading. */
    object Loading : ServiceItems()

    /** The service screen's own entry, which brings no resources of its own. */
    object Item : ServiceItems()

    /** An entry that shows nothing. */
    object Empty : ServiceItems()

    /** A card listing [items], each with its title and category. */
    class Group(private val items: List<Resource>) : ServiceItems() {
        fun items(): List<Resource> = items
    }
}
