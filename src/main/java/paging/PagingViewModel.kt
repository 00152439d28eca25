/*
 * Serves paged results for the current query text and filter, and rebuilds the paging stream each
 * time refresh() runs. Load states sent to setLoadStates become a RefreshEvent LiveData, which in
 * turn drives the loading and error flags. The refreshed flag is shared: pagingDataFlow sets it
 * and blocks further signals, and new paging data or onRefreshComplete clears it.
 */
package paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.filter2.FilterUtils
import app.filters.model.SearchQuery
import app.paging.transform.PagingTransforms
import app.paging.transform.RefreshEvent
import app.session6.SessionMonitor
import app.strings.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PagingViewModel(
    private val actions: Actions,
    private val pagingSourceFactory: (String, SearchQuery.FilterQuery) -> Flow<PagingData<Any>>,
    initialQuery: String?
) : ViewModel() {

    companion object {
        const val DEFAULT_PREFETCH = 8
    }

    private val loadStates = MutableLiveData<Pair<CombinedLoadStates, Int>>()
    private val refreshTrigger = MutableLiveData<Unit>()
    private val refreshFlow = MutableSharedFlow<Unit>()
    private val filterState = MutableStateFlow(SearchQuery.FilterQuery())

    /**
     * Read and written from pagingDataFlow, from pagingLiveData's collector and from
     * onRefreshComplete.
     */
    private var refreshed = false

    val filterFlow: StateFlow<SearchQuery.FilterQuery> = filterState.asStateFlow()

    // Emits a refresh signal at most once until new paging data arrives
    val pagingDataFlow: Flow<Unit> = refreshFlow.transformLatest {
        emitAll(flow {
            // While the flag is set, refreshFlow signals emit nothing, and transformLatest cancels
            // any inner flow still running.
            if (refreshed) return@flow
            emit(Unit)
            refreshed = true
        })
    }

    val queryText = MutableLiveData(initialQuery ?: StringLookup.decode(5763))

    /**
     * Each refreshTrigger value makes switchMap drop the previous LiveData, which stops its
     * collection. Query and filter are read once, when the stream starts, so editing queryText
     * alone does not reload until refresh().
     */
    val pagingLiveData: LiveData<PagingData<Any>> = refreshTrigger.switchMap {
        // Collection keeps running for this many milliseconds after the last observer goes
        // inactive; a timeoutSeconds of 5 gives 5000 ms.
        liveData(viewModelScope.coroutineContext, SessionMonitor.timeoutSeconds * 1000L) {
            // Clears the old list before the new stream delivers pages.
            emit(PagingData.empty())
            val query = queryText.value ?: StringLookup.decode(54306)
            coroutineScope {
                PagingTransforms.transformPagingFlow(pagingSourceFactory(query, filterFlow.value))
                    .cachedIn(this)
                    .collect {
                        // Lets the next refresh signal through pagingDataFlow.
                        clearRefreshed()
                        emit(it)
                    }
            }
        }
    }

    val stateLiveData: LiveData<RefreshEvent> = PagingTransforms.loadStateLiveData(
        loadStates,
        { viewModelScope.launch { refreshFlow.emit(Unit) } },
        { queryText.value ?: StringLookup.decode(36785) },
        { FilterUtils.countActiveFilters(filterFlow.value) > 0 }
    )

    /**
     * Becomes true only while the latest event is Loading.
     */
    val loadingLiveData: LiveData<Boolean> = stateLiveData.switchMap { LoadingStateMapper.mapLoading(it) }

    val errorLiveData: LiveData<Boolean> = stateLiveData.switchMap { ErrorStateMapper.mapError(it) }

    fun retry() = actions.retry()

    fun setLoadStates(states: CombinedLoadStates, i: Int) {
        loadStates.value = states to i
    }

    fun onRefreshComplete() = clearRefreshed()

    fun search(query: String) = actions.search(query)

    fun setFilter(filter: SearchQuery.FilterQuery) {
        // The new filter goes into the rebuilt stream, whereas submitFilter only hands the current
        // filter to actions.
        filterState.value = filter
        refresh()
    }

    fun submitFilter() = actions.updateFilter(filterFlow.value)

    fun refresh() {
        // setValue dispatches even an unchanged Unit, so every call rebuilds; it must run on the
        // main thread.
        refreshTrigger.value = Unit
    }

    private fun clearRefreshed() {
        refreshed = false
    }

    interface Actions {
        fun updateFilter(filter: SearchQuery.FilterQuery)
        fun retry()
        fun search(query: String)
    }

    private object LoadingStateMapper {
        fun mapLoading(event: RefreshEvent): LiveData<Boolean> = liveData { emit(event is RefreshEvent.Loading) }
    }

    private object ErrorStateMapper {
        fun mapError(event: RefreshEvent): LiveData<Boolean> = liveData { emit(event is RefreshEvent.Failure) }
    }
}
