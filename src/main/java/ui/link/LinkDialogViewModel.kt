/*
 * Drives a dialog that observes payment input from the repository for the given key and source,
 * initiates each input through the resolver and hands the resulting URI to the listener. The flow
 * is wrapped by catchAndStart with the same RetryState that retry() restarts, so a retry rebuilds
 * the whole observe-and-initiate chain.
 */
package ui.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow5.catchAndStart
import app.valreza.IbimInitiationService
import app.valreza.PaymentRepository
import app.links.LinkDataSource
import app.request3.RetryState
import app.result.Result2
import java.net.URI
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class LinkDialogViewModel(
    private val listener: Listener,
    private val repository: LinkDataSource,
    private val key: String?,
    private val source: String?,
    private val resolver: IbimInitiationService,
    private val request: PaymentRepository = PaymentRepository()
) : ViewModel() {
    private val state = RetryState()
    fun retry() {
        state.restart()
    }

    /**
     * Upstream runs only while subscribed, and until its first emission subscribers see
     * Result2.Success().
     */
    val uiState = RetryState.restartable(state) { retryState ->
        request.observe(repository, key, source)
            .onEach { input ->
                val result = resolver.initiate(input)
                // The listener is called once per emitted input, and openUri accepts a null URI.
                listener.openUri(result)
            }
            .catchAndStart(retryState = retryState)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = Result2.Success()
        )

    fun dismiss() {
        listener.onDismiss()
    }

    interface Listener {
        fun openUri(uri: URI?)
        fun onDismiss()
    }
}
