/*
 * Drives a publication search screen. Sort-order and tag changes update the shown state, then push
 * a copy into a query flow whose latest value either replays a cached result or starts a retrying
 * transactions request. While a request reports loading, its endpoint names are merged into the
 * shown items, and the result is stored under the query's cache key. Changing the sort order or
 * tags cancels an earlier launched update if it is still active. Opening a publication hands its
 * URI to the injected opener and records tracking.
 */
package app.publications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.ImpactFeedTracker
import app.flow5.catchAndStart
import app.request3.RetryState
import app.result.Result2
import app.transactions2.TransactionFlowProvider
import endpoint.Endpoint
import endpoint.SortOrder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URI
import java.util.LinkedHashMap

class SearchViewModel(
    private val repository: TransactionFlowProvider = TransactionFlowProvider(),
    private val opener: UriOpener,
) : ViewModel() {

    private var loadJob: Job? = null

    /**
     * Keyed by SearchState.cacheKey, so queries with equal sort order and tags reuse a stored
     * result instead of requesting again. Nothing in this class removes entries.
     */
    private val resultCache = LinkedHashMap<String, Result2>()

    private val mutableState = MutableStateFlow(SearchState(sortOrder = SortOrder.PUBLICATION_DATE, items = null))
    val state: StateFlow<SearchState> = mutableState.asStateFlow()

    /**
     * Only launchSetState writes this, apart from the shown state. Because a StateFlow skips equal
     * values, only a distinct new value restarts the results pipeline.
     */
    private val queryState = MutableStateFlow(SearchState(sortOrder = SortOrder.PUBLICATION_DATE, items = null))

    /**
     * Collection starts lazily on the first subscriber and lives in viewModelScope. Until the
     * pipeline emits, subscribers see a Success built with its defaults.
     */
    val results = queryState
        .flatMapLatest { searchState ->
            val cacheKey = searchState.cacheKey()

            // A cache hit emits the stored result once and skips the repository request entirely.
            val cachedResult = resultCache[cacheKey]
            if (cachedResult != null) {
                return@flatMapLatest flowOf(cachedResult)
            }

            RetryState.retryFlow { retryState ->
                repository
                    .transactionsFlow(searchState.sortOrder, searchState.tags)
                    .map { it.toImmutableList() }
                    .catchAndStart(retryState = retryState)
                    .onEach { result ->
                        if (!result.isLoading) return@onEach
                        // A null value becomes an empty list. Each endpoint contributes its name,
                        // and distinct keeps first occurrences, so [a, b] merged with [b, c] gives
                        // [a, b, c].
                        val newItems = result.value as List<Endpoint>? ?: emptyList()
                        mutableState.update {
                            it.copy(
                                items = ((it.items ?: emptyList()) + newItems.map { it.name })
                                    .distinct()
                                    .toImmutableList(),
                                exhausted = !(newItems.isEmpty() && !it.exhausted),
                            )
                        }
                        resultCache[cacheKey] = result
                    }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Result2.Success(),
        )

    fun updateTags(tags: PersistentList<String>) {
        mutableState.update { current -> current.copy(tags = tags) }
        // Cancel an unfinished earlier launch so that an older query cannot overwrite this one
        // after it.
        loadJob?.let { if (it.isActive) it.cancel() }
        loadJob = launchSetState(mutableState.value)
    }

    fun resetTracking() {
        ImpactFeedTracker.trackClearFilter()
    }

    fun openPublication(endpoint: Endpoint) {
        opener.openUri(endpoint.uri)
        ImpactFeedTracker.trackItemSelected(endpoint.type.trackingLabel())
    }

    fun changeSortOrder(sortOrder: SortOrder) {
        ImpactFeedTracker.trackSortOrderChanged(sortOrder.trackingName())
        loadJob?.let { if (it.isActive) it.cancel() }
        mutableState.update { it.copy(sortOrder = sortOrder) }
        // Reads state after the update above, so the query keeps the current tags alongside the
        // new sort order.
        loadJob = launchSetState(state.value.copy(sortOrder = sortOrder))
    }

    private fun launchSetState(newState: SearchState): Job {
        return viewModelScope.launch {
            this@SearchViewModel.queryState.value = newState
        }
    }

    interface UriOpener {
        fun openUri(uri: URI)
    }
}
