/*
 * Turns a list of payloads into URIs through repository and hands each resulting URI to the host.
 * state is built from uiState, so refresh restarts that same retry state and also sends a click
 * event to the profile success screen. close only notifies the host.
 */
package app.signing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.checkFlow
import app.events.UriHandler
import app.flow5.applyFilter
import app.flow5.logEvents
import app.flow5.onValue
import app.ideal.screens.ProfileSuccessScreen
import app.payments.QrPayload
import app.request3.RetryState
import app.strings.StringLookup
import app.ui6.ViewModelDestroyListener
import app.uri2.BatchUriFlows
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import java.net.URI

class DetailViewModel(
    private val host: DetailHost,
    private val items: List<Any>,
    private val repository: BatchUriFlows = BatchUriFlows(),
) : ViewModel() {
    companion object {
        init {
            StringLookup.register(DetailViewModel::class.java, 407)
        }
    }
    /**
     * Starts IDLE; refresh calls restart on this instance, the one state is built from.
     */
    private val uiState = RetryState(RetryState.Status.IDLE)
    /**
     * items is cast to List<QrPayload> and each value to URI, and nothing runs until state is
     * first collected, starting as null.
     */
    val state = RetryState.retryFlowFor(uiState) { retryState ->
        checkFlow(repository.batchUris(items as List<QrPayload>)).applyFilter(retryState = retryState).logEvents().onValue { uri ->
            host.handleUri(uri as URI)
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)
    fun refresh() {
        uiState.restart()
        ProfileSuccessScreen.sendConfirmClick()
    }

    interface DetailHost : ViewModelDestroyListener, UriHandler

    fun close() {
        host.onViewModelDestroyed(this)
    }
}
