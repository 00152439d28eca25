/*
 * Exposes a retryable item list as a StateFlow and forwards user actions to a callbacks object.
 * itemsState runs repository.items() through catchAndStart with the cached items and the retry
 * signal of the filter RetryState, starting as Success and shared while subscribed. restoreItems
 * consumes a one-shot saved-state flag, caches the current list and restarts the filter.
 * submitEntry, changeFilter and destroy only delegate.
 */
package app.viewmodel2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui6.ViewModelDestroyListener
import app.flow5.catchAndStart
import app.model13.Booking
import app.model13.RepresenteeType
import app.request3.RetryState
import app.result.Result2
import app.strings.StringLookup
import app.stream.ListRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ItemListViewModel(
    private val accountViewModel: ItemListCallbacks,
    private val savedState: SavedStateHandle?,
    private val repository: ListRepository = ListRepository(),
) : ViewModel() {

    /**
     * Set only in restoreItems and handed to catchAndStart each time the flow lambda runs.
     */
    private var items: List<*>? = null
    private val filter = RetryState()

    /**
     * Without this name the property getter would clash on the JVM with getItemsState() below.
     */
    @get:JvmName("itemsStateFlow")
    val itemsState = RetryState.applyFilter(filter) { retry ->
        repository.items().catchAndStart(items, retry)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        Result2.Success()
    )

    fun submitEntry(name: String, type: RepresenteeType, label: String) {
        accountViewModel.onItemSubmitted(name, type, label)
    }

    fun changeFilter(booking: Booking, query: String) {
        accountViewModel.onFilterChanged(booking, query)
    }

    fun getItemsState(): StateFlow<Result2> = itemsState

    fun restoreItems() {
        // remove consumes the flag, so a second call sees false; a null handle or missing key also
        // gives false.
        val restore = savedState?.remove<Boolean>(StringLookup.get(49793)) ?: false
        if (restore) {
            // If getOrThrow throws or the cast fails, the previous cache is kept.
            items = runCatching { itemsState.value.getOrThrow() as List<*>? }.getOrElse { items }
            // Restarting after caching lets the rerun stream start from the new items.
            filter.restart()
        }
    }

    fun destroy() {
        accountViewModel.onViewModelDestroyed(this)
    }

    interface ItemListCallbacks : ViewModelDestroyListener {
        fun onItemSubmitted(name: String, type: RepresenteeType, label: String)
        fun onFilterChanged(filter: Booking, reload: String)
    }
}
