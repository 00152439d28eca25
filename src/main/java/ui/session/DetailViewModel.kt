/*
 * Tracks sync status for one booking: collect observes the repository for the booking's uuid and
 * turns each result into uiState or a navigation call. Success and Failure replace the state,
 * while Loading2 leaves it unchanged and asks the callback to open the carried item.
 */
package ui.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.CustomerSegment
import app.billing.Booking
import app.config3.SplitSecret
import app.flow5.catchAndStart
import app.logging.AppLog
import app.result.Result2
import app.sync.SyncClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class DetailViewModel(
    private val callback: Navigator2,
    val source: Booking,
    val useCase: CustomerSegment,
    private val repository: SyncClient = SyncClient()
): ViewModel() {

    private val state = MutableStateFlow<Result2>(Result2.Loading2(Unit))
    val uiState = state.asStateFlow()

    /**
     * Each call starts another collection in viewModelScope, which ends when the ViewModel is
     * cleared.
     */
    fun collect() {
        repository.observe(source.uuid).catchAndStart()
            .onEach { result ->
                when (result) {
                    is Result2.Success -> state.update { Result2.Success() }
                    is Result2.Failure -> {
                        AppLog.rootTree.error(result.throwable)
                        state.update { Result2.Failure(result.throwable) }
                    }
                    is Result2.Loading2 -> callback.openItem(result.value as SplitSecret)
                }
            }.launchIn(viewModelScope)
    }

    fun close() {
        callback.onDismiss()
    }

    companion object {
        const val INDEX = 0
    }

    interface Navigator2 {
        fun onDismiss()
        fun openItem(item: SplitSecret)
    }
}
