/*
 * Backs a sell-side listing screen: it fetches the entries for params' title and code, preselects
 * the first one, and builds a SellOrder from that selection and the shared ListingFormState.
 * uiState starts its request flow on its first subscriber and keeps it running for the life of
 * viewModelScope, and retry() restarts it through the refresher. When the request yields a value,
 * that value becomes the form's name and the navigator closes the screen.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.LocalizedPrice
import app.domain.Order
import app.domain.Side
import app.domain.Summary
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.flow7.ListFlows
import app.flow7.RecordRepository
import app.items.collectAllItems
import app.request3.RetryState
import app.result.Result2
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class ListingViewModel(
    private val navigator: Navigator,
    val params: LocalizedPrice,
    private val formState: ListingFormState,
    listFlows: ListFlows = ListFlows(),
    private val useCase: RecordRepository = RecordRepository()
) : ViewModel() {

    private val selectedItem = MutableStateFlow<Summary?>(null)
    val selectedItemFlow = selectedItem.asStateFlow()

    /**
     * Every successful result resets selectedItem to the first entry, or to null for an empty or
     * null list, so a choice made through setSelectedItem is replaced if the list succeeds again.
     */
    val listings = RetryState.retryFlow { state ->
        listFlows.fetchList(params.title, params.code, Side.SELL)
            .catchAndStart(retryState = state)
            .onEach { result ->
                // Preselect the first entry once the list has loaded
                if (result.isSuccess) {
                    selectedItem.value = (result.value as List<Summary>?)?.firstOrNull()
                }
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    /**
     * Shared with uiState's retryFlow so that retry() can restart that request.
     */
    private val refresher = RetryState(RetryState.Status.IDLE)

    /**
     * Form values and the selected symbol are read as snapshots when the order is built, so
     * changing them alone does not resend it. A null enabled counts as not enabled, which means
     * category and price are still sent in that case.
     */
    val uiState = RetryState.retryFlow(refresher) { state ->
        useCase.findRecords(
            Order.SellOrder(
                params.title,
                params.code,
                params.key,
                // Category and price are only sent while the form is not enabled
                if (formState.enabled.value == true) null else formState.category.value,
                if (formState.enabled.value == true) null else formState.price.value,
                formState.enabled.value,
                selectedItem.value?.symbol
            )
        ).catchAndStart(retryState = state)
            .logEvents()
            .onValue {
                // The cast throws if the value is anything other than a String or null.
                formState.name = it as String?
                navigator.close()
            }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Maps each photos snapshot to the items collectAllItems gathers from its trades, or to an
     * empty list when the snapshot or its trades are null.
     */
    private val photosFlow = flow {
        formState.photos.collect {
            emit(it?.trades?.let { photos-> collectAllItems(photos) }?: listOf())
        }
    }

    /**
     * Re-shares the raw form snapshot rather than photosFlow's list, and reads null until the form
     * flow delivers its first value.
     */
    val photos = formState.photos.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * True exactly when the mapped photo list is non-empty, and false before the first snapshot
     * arrives.
     */
    private val enabledFlow = flow {
        photosFlow.collect {
            emit(it.isNotEmpty())
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun retry() = refresher.restart()

    fun setSelectedItem(summary: Summary) {
        this.selectedItem.value = summary
    }

    fun onBack() {
        navigator.onViewModelDestroyed(this)
    }

    /**
     * Receives close() after the order request produces a value, and receives the destroy notice
     * from onBack() through ViewModelDestroyListener.
     */
    interface Navigator : ViewModelDestroyListener {
        fun close()
    }
}
