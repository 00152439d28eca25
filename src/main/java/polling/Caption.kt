/*
 * Polls a retrying query on a fixed interval while the user waits, and reacts once a result other
 * than the waiting message arrives. Construction starts one loop that sleeps for settings.duration
 * and then launches a query collection, and each emitted value is published through state.
 * Successful results are turned back into the waiting state, so only another message ends the
 * loop. That message may then open a URL or navigate to the start screen.
 */
package polling

import androidx.lifecycle.viewModelScope
import flows.catchAndStart
import app.strings.bk_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.dialog5.RedirectUriBuilder
import app.ui6.ViewModelDestroyListener
import messages2.LabeledDuration
import messages2.SealedMessage
import app.network6.RetryingQueryFlows
import app.result.Result2
import app.request3.RetryState
import screen.BaseScreen
import app.tracking.registration.AwaitConfirmationTracker

class Caption(
    override val view: View2,
    enabled: Boolean,
    private val settings: LabeledDuration,
    private val store: RetryingQueryFlows = RetryingQueryFlows(),
    redirectUriBuilder: RedirectUriBuilder,
) : BaseScreen(view, redirectUriBuilder) {

    val isEnabled: Boolean

    /**
     * Handle to the polling loop. Collectors in observeState cancel it when a final result
     * arrives.
     */
    private var loadJob: Job? = null

    override val label = if (enabled) bk_2.a(54202) else bk_2.a(54203)

    override val title get() = label

    interface View2 : BaseScreen.BaseHost, ViewModelDestroyListener {
        fun navigateStart()
        fun openUrl(url: String)
    }

    private val retryState = RetryState()

    /**
     * Starts in the waiting state, so the view shows waiting before the first query completes.
     */
    private val _state = MutableStateFlow<Result2>(Result2.Loading2(SealedMessage.CancelMessage))

    val state: StateFlow<Result2> = _state.asStateFlow()

    init {
        isEnabled = enabled
        // The init block is declared after retryState and _state, so both are initialized by the
        // time polling starts.
        startPolling()
    }

    private fun startPolling() {
        viewModelScope.launch {
            // Shares retryState with catchAndStart in observeState; the block only launches a loop if
            // none is active.
            RetryState.retryAndWait(retryState) {
                // Only one polling loop runs at a time
                if (loadJob?.isActive != true) {
                    loadJob = viewModelScope.launch {
                        while (isActive) {
                            // The first query runs only after one full interval. observeState is
                            // not awaited, so queries can overlap when one takes longer than the
                            // interval.
                            delay(settings.duration)
                            observeState()
                        }
                    }
                }
            }
        }
    }

    private fun observeState() {
        viewModelScope.launch {
            store.retryQuery(settings.label, settings.duration)
                .catchAndStart(retryState = retryState).map { result ->
                    // A successful result is shown as still waiting
                    if (result.isSuccess) {
                        Result2.Loading2(SealedMessage.CancelMessage)
                    } else result
                }.collect {
                    _state.value = it
                    // Any value other than CancelMessage, including errors, stops the polling
                    // loop, while this collection keeps running.
                    if (it.value != SealedMessage.CancelMessage) {
                        loadJob?.cancel()
                    }
                    if (it.value is SealedMessage.TextMessage) {
                        view.openUrl((it.value as SealedMessage.TextMessage).text)
                    }
                    if (it.value is SealedMessage.ResetMessage) {
                        view.navigateStart()
                    }
                }
        }
    }

    override fun onStart() {
        AwaitConfirmationTracker.trackInfoClick()
    }

    fun dismiss() {
        // Hands this model to the view's destroy listener, then records the cancel event.
        view.onViewModelDestroyed(this)
        AwaitConfirmationTracker.trackCancelClick()
    }
}
