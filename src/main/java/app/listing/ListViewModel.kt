/*
 * Keeps a list of header and item rows in a state flow, rebuilt from the batches that the cache
 * provider observes, and lets callers reorder rows or change an item's enabled flag. Both edits
 * also set loading. The cache is observed only while filteredResults has a collector.
 * emitCurrentItems sends the current rows into refreshEvents, and displayItems turns each send
 * into a tracker flow that can call refresh2.
 */
package app.listing

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics6.AnalyticsTracker
import app.data.FlowSource
import app.flow5.catchAndStart
import app.flows5.DataFlowProvider
import app.mapping5.subtitle
import app.mapping5.toIndexedAmounts
import app.request3.RetryState
import app.result.Result2
import settings.SettingsStore
import app.ui11.swapItems
import bulk.Batch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ListViewModel(
    private val callbacks: ListCallbacks,
    val store: SettingsStore,
    context: Context,
    private val tracker: FlowSource = FlowSource(),
    private val cache: DataFlowProvider = DataFlowProvider()
) : ViewModel() {
    private val mutableState = MutableStateFlow(ListState(persistentListOf()))
    val state = mutableState.asStateFlow()
    private val filter = RetryState()

    /**
     * The lambda receives the RetryState made by retryFlow and passes it to catchAndStart.
     * WhileSubscribed runs the cache flow only while it is collected, and Result2.Success() is the
     * value before any emission.
     */
    val filteredResults = RetryState.retryFlow(filter) {
        cache.observeAll().catchAndStart(retryState = it).onEach {
            if (!it.isLoading) return@onEach
            val data = it.value as List<Batch>? ?: return@onEach
            mutableState.update { prev ->
                prev.copy(
                    items = buildList {
                        // Each batch becomes a header titled by its first item's groupName,
                        // followed by one row per item with that title. Two batches of 3 and 2
                        // items give 7 rows. A batch with no items makes first() throw.
                        data.forEach { batch ->
                            val title = batch.items.first().groupName()
                            addAll(buildList {
                                add(ListRow.HeaderRow(title))
                                addAll(batch.items.map { account ->
                                    ListRow.ItemRow(
                                        account.key(),
                                        account.name(),
                                        subtitle(account, context.resources),
                                        title,
                                        account.isEnabled() ?: false
                                    )
                                })
                            })
                        }
                    }.toImmutableList()
                )
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())
    private val refreshEvents = MutableSharedFlow<ImmutableList<ListRow>>()
    /**
     * flattenConcat collects each tracker flow to completion before starting the next, so
     * refreshes run in order. Lazily starts on the first collector and keeps running, and the
     * value is null until then.
     */
    val displayItems = refreshEvents
        .map { items ->
            tracker
                .collect(items.toIndexedAmounts())
                .catchAndStart()
                .onEach {
                    if (!it.isLoading) return@onEach

                    callbacks.refresh2()
                }
        }
        .flattenConcat()
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    interface ListCallbacks {
        fun refresh2()
        fun dismiss()
        fun onClose()
    }

    fun dismiss() = callbacks.dismiss()

    fun close() = callbacks.onClose()

    /**
     * The shared flow has no replay, so rows emitted before displayItems is first collected never
     * reach it.
     */
    fun emitCurrentItems() = viewModelScope.launch {
        refreshEvents.emit(state.value.items)
    }

    /**
     * Logs the reorder, then replaces the rows with swapItems' result for these indices.
     */
    fun sliceItems(
        from: Int,
        to: Int
    ) {
        AnalyticsTracker.trackReorder()

        mutableState.update {
            it.copy(
                items = swapItems(mutableState.value.items, from, to).toImmutableList(),
                loading = true
            )
        }
    }

    /**
     * Only item rows whose key matches get enabled set to !isHidden. If no row matches, the rows
     * stay the same but loading is still set.
     */
    fun setItemHidden(
        key: String,
        isHidden: Boolean
    ) {
        AnalyticsTracker.trackVisibilityToggle()

        mutableState.update {
            it.copy(items = mutableState.value.items.map { row ->
                if (row !is ListRow.ItemRow || row.key != key) {
                    row
                } else {
                    row.copy(enabled = !isHidden)
                }
            }.toImmutableList(), loading = true)
        }
    }
}
