/*
 * Holds the shown rows plus a loading flag that starts false.
 */
package app.listing

import kotlinx.collections.immutable.ImmutableList

data class ListState(
    val items: ImmutableList<ListRow>,
    var loading: Boolean = false
)
