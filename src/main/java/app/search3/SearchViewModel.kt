package app.search3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.Account
import app.finance.BankAccount
import app.settings6.SettingItem
import app.strings.bk_2
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel responsible for filtering and transforming settings lists.
 *
 * Transformation steps:
 * 1. Pick either all items (with duplicates removed) or only the visible items
 * 2. Filter by search query (if any)
 * 3. Put required items into a pinned section and group the rest by first letter
 */
class SearchViewModel(
    private val listener: ActionListener,
    private val settings: Account,
    items: List<SettingItem>,
    filterEnabled: Boolean
) : ViewModel() {

    /** All items as passed in. */
    val allItems: List<SettingItem> = items

    // Items matching the current code or marked required, minus excluded ones.
    private val visibleItems: List<SettingItem> =
        items
            .filter { susi -> susi.code == settings.currentCode || susi.required }
            .filterNot { isExcluded(it) }

    /** Current search text. */
    val queryFlow = MutableStateFlow(bk_2.a(14197))

    /** When true, all items (deduplicated) are shown; otherwise only the visible items. */
    val filterActiveFlow = MutableStateFlow(true)

    /** Whether the current view is filtered (false if filter not supported or no items hidden). */
    val isFiltered: Boolean = filterEnabled && visibleItems.size != allItems.size

    /**
     * Combined with queryFlow so a change to either the query or the filter state rebuilds the
     * rows.
     */
    private val combinedFlow: Flow<List<SettingItem>> =
        FilteredFlow(filterActiveFlow, this)

    /** Rows to display in the UI, built from the search query and the current item list. */
    val itemsState: StateFlow<List<ListRow>> = queryFlow.combine(
        combinedFlow, ::filterItems
    )
        .conflate()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = arrangeItems(allItems)
        )

    /**
     * Excluded when either the IBAN or the account number equals the account's current number.
     */
    private fun isExcluded(item: SettingItem): Boolean =
        item.kind.iban == settings.currentNumber || item.kind.accountNumber == settings.currentNumber

    /**
     * Remove duplicate settings (same hint, kind, and key), keeping the first occurrence.
     *
     * Uses a HashSet of composite keys for the lookups.
     */
    fun removeDuplicates(items: List<SettingItem>): List<SettingItem> {
        // Composite key of hint, kind and key
        fun itemKey(item: SettingItem): Triple<String?, BankAccount, String> =
            Triple(item.hint, item.kind, item.key)

        val seen = HashSet<Triple<String?, BankAccount, String>>()
        val result = mutableListOf<SettingItem>()

        for (item in items) {
            val key = itemKey(item)
            // add returns false for an already-seen key, so only the first occurrence is kept and
            // input order is preserved.
            if (seen.add(key)) {
                result.add(item)
            }
        }
        return result
    }

    /** Builds a pinned section with a header followed by items sorted by [TitleSortComparator]. */
    private fun buildPinnedSection(items: List<SettingItem>): List<ListRow> {
        val pinned = items
            .sortedWith(TitleSortComparator())
            .map { ListRow.ItemRow(it) }
            .toMutableList<ListRow>()
        // The pinned header is the only sticky one and always comes first.
        pinned.add(0, ListRow.HeaderRow(bk_2.a(14198), sticky = true))
        return pinned
    }

    /** Groups remaining items by their first letter using [TitleAscComparator]. */
    private fun groupByInitial(items: List<SettingItem>): List<ListRow> =
        items
            .sortedWith(TitleAscComparator())
            .groupBy { TitleNormalizer.normalizedTitle(it).firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: bk_2.a(14201) }
            .flatMap { (section, values) ->
                buildList {
                    // Each letter header directly precedes its items, which keep the key order
                    // from the sort.
                    add(ListRow.HeaderRow(section, sticky = false))
                    addAll(values.map { ListRow.ItemRow(it) })
                }
            }

    /** Clears the search query. */
    fun clearQuery() {
        queryFlow.value = bk_2.a(14202)
    }

    private class TitleSortComparator : Comparator<SettingItem> {
        /**
         * Orders by the raw key with case-sensitive String ordering, not by the normalized title.
         */
        override fun compare(a: SettingItem, b: SettingItem): Int = compareValues(a.key, b.key)
    }

    private class TitleAscComparator : Comparator<SettingItem> {
        override fun compare(a: SettingItem, b: SettingItem): Int = compareValues(a.key, b.key)
    }

    fun filterItems(query: CharSequence?, current: List<SettingItem>): List<ListRow> {
        // A null, empty or whitespace-only query leaves the list unfiltered.
        val normalizedQuery = query?.trim()
        val filtered = if (normalizedQuery.isNullOrEmpty()) {
            current
        } else {
            // An item matches if its raw key, normalized title, account number or IBAN contains
            // the query, ignoring case; null normalizer results are skipped.
            current.filter { setting ->
                listOfNotNull(
                    setting.key,
                    TitleNormalizer.normalizedTitle(setting),
                    ListTextNormalizer.lowercaseTitleOf(setting.kind),
                    ListTextNormalizer.lowercaseSubtitleOf(setting.kind)
                ).any { it.contains(normalizedQuery, ignoreCase = true) }
            }
        }
        // Matches are re-arranged, so the pinned header appears only when a required item matches.
        return arrangeItems(filtered)
    }

    /** Forwards a reload request to the listener. */
    fun retry(): Unit = listener.reload()

    /** Selects an item and notifies listener. */
    fun selectItem(item: SettingItem) {
        app.tracking2.AddressBookScreen.trackContactCellTap()
        listener.openItem(item)
    }

    /** Callbacks from ViewModel to UI. */
    interface ActionListener {
        fun reload()
        fun openItem(item: SettingItem)
    }

    /**
     * Custom flow that switches between the full list with duplicates removed and the
     * visible list based on the filter state emitted by [source].
     */
    private class FilteredFlow(
        private val source: Flow<Boolean>,
        private val viewModel: SearchViewModel
    ) : Flow<List<SettingItem>> {
        override suspend fun collect(collector: FlowCollector<List<SettingItem>>) {
            // Each collector subscribes to source separately and gets one list per filter value.
            source.collect(FilteredCollector(collector, viewModel))
        }

        private class FilteredCollector(
            private val collector: FlowCollector<List<SettingItem>>,
            private val viewModel: SearchViewModel
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // True recomputes the deduplicated full list on every emission; false reuses the
                // visible list computed at construction.
                val result = if (value) viewModel.removeDuplicates(viewModel.allItems) else viewModel.visibleItems
                collector.emit(result)
            }
        }
    }

    /** Single arrangement step: pinned + grouped. */
    private fun arrangeItems(items: List<SettingItem>): List<ListRow> {
        // Required items go only to the pinned section and never appear again under a letter
        // group.
        val (pinnedFilteredItems, otherFilteredItems) = items.partition { it.required }
        val pinned = buildPinnedSection(pinnedFilteredItems)
        val grouped = groupByInitial(otherFilteredItems)
        // The pinned list always starts with its header, so size above one means at least one
        // required item; otherwise the lone header is dropped.
        return if (pinned.size > 1) pinned + grouped else grouped
    }
}
