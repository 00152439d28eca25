package app.publications

import endpoint.SortOrder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class SearchState(
    val sortOrder: SortOrder,
    val items: ImmutableList<String>?,
    val exhausted: Boolean = false,
    val tags: PersistentList<String> = persistentListOf(),
) {
    /** The tags the loaded items offer to filter by; the same as [items]. */
    val availableTags: ImmutableList<String>? get() = items

    /** Whether the filters are shown: once items have loaded; the same as [exhausted]. */
    val showFilters: Boolean get() = exhausted

    /**
     * Cache key derived from the sort order and tags only.
     */
    fun cacheKey(): String = combineHashes(sortOrder.hashCode(), tags.hashCode()).toString()

    /**
     * Int arithmetic wraps on overflow without error; sortOrder hash 1 and tags hash 2 give (31 +
     * 2) * 31 = 1023.
     */
    private fun combineHashes(first: Int, second: Int): Int = (first * 31 + second) * 31
}
