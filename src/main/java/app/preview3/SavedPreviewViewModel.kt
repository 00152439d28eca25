/*
 * Publishes the repository's item stream as a StateFlow that starts at Success() and collects
 * upstream only while it has subscribers, with errors handled through a retry state.
 * restoreSelection can restart that stream once per saved flag, and navigation and record
 * selection are forwarded to the router.
 */
package app.preview3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow5.catchErrors
import app.model9.ConsentRecord
import app.repo2.StreamRepository
import app.request3.RetryState
import app.result.Success
import app.strings.bk_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SavedPreviewViewModel(
    private val router: SavedRouter,
    private val savedState: SavedStateHandle?,
    streamRepository: StreamRepository = StreamRepository()
) : ViewModel() {

    private val repository = RetryState()
    /**
     * The lambda's argument is handed to catchErrors as its retry state, and the resulting flow is
     * shared in viewModelScope.
     */
    private val state = RetryState.retryFlow(repository) {
        streamRepository.observeItems()
            .catchErrors(retryState = it)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Success())

    fun navigateBack() {
        router.onViewModelDestroyed(this)
    }

    fun navigateToRoot() {
        router.openRoot(this)
    }

    fun onSelected(code: ConsentRecord) {
        router.selectRecord(code)
    }

    fun restoreSelection() {
        // remove reads and clears the flag at once, so one stored true leads to a single restart;
        // a null handle or a missing key does nothing.
        if (savedState?.remove<Boolean>(bk_2.a(27698)) == true) {
            repository.restart()
        }
    }

    fun getState() = state
}
