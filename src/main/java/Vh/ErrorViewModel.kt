package Vh

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.Offer
import app.flow5.catchAndStart
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The offer list screen's state: the offers of [source] as a [Result2], whose failure carries the
 * [RetryState] the error banner's retry restarts. Closing and picking an offer go to [callbacks].
 */
class ErrorViewModel(
    private val source: Flow<List<Offer>>,
    private val callbacks: Callbacks,
) : ViewModel() {

    interface Callbacks {
        fun onClose()
        fun onSelect(offer: Offer)
    }

    // A retry restarts the source; the state starts as an empty Success before the first list.
    private val state: StateFlow<Result2> = RetryState.retryFlow { retryState ->
        source.catchAndStart(retryState = retryState)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    fun uiState(): StateFlow<Result2> = state

    fun onClose() = callbacks.onClose()

    fun onSelect(offer: Offer) = callbacks.onSelect(offer)
}
