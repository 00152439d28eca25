/*
 * Turns scanner return URLs into a retryable state flow and hands each value to the host as a URI.
 * The flow is rebuilt through RetryState.flatMapLatest from stateHolder, and release reports a
 * confirm click before calling restart on that holder.
 */
package app.uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.AccessProfileTracker
import app.coroutine.checkFlow
import app.events.UriHandler
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.request3.RetryState
import app.ui6.ViewModelDestroyListener
import app.uri2.ScannerUriFlows
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import java.net.URI

class UriSelectViewModel(
    private val host: Host,
    private val useCase: ScannerUriFlows = ScannerUriFlows()
) : ViewModel() {
    private val stateHolder = RetryState(RetryState.Status.IDLE)

    /**
     * stateIn with WhileSubscribed runs this pipeline only while state has collectors, and state
     * starts as null.
     */
    val state = RetryState.flatMapLatest(stateHolder) {
        useCase
            .scannerReturnUrlFlow()
            .checkFlow()
            .catchAndStart(null, it)
            .logEvents()
            .onValue { host.handleUri(it as URI?) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun release() {
        AccessProfileTracker.instance.reportConfirmClick()
        stateHolder.restart()
    }

    /**
     * Only notifies the host's destroy listener with this view model.
     */
    fun navigate() {
        host.onViewModelDestroyed(this)
    }

    interface Host : UriHandler, ViewModelDestroyListener
}
