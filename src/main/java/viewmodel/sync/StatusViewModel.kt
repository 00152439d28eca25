/*
 * Shows messages from a connection source and runs a polling loop while the screen is both started
 * and ready. The state flow observes the source with retry handling. Each message is passed to the
 * host and forces a refresh. Collecting isReadyFlow in init and calling start both lead to
 * refreshIfReady, which launches one poll job at a time. That job ticks and polls the loader until
 * the view model is stopped or no longer ready. release reports whether pause was called and then
 * dismisses the host.
 */
package viewmodel.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connection.ConnectionSource
import app.flow5.catchAndStart
import app.poll.RefreshController
import app.request3.RetryState
import app.strings.StringLookup
import app.ticker.Ticker
import ixveria.ChatTracker
import app.result.Result2
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StatusViewModel(
    private val view: ViewHost,
    isReadyFlow: Flow<Boolean>,
    loader: RefreshController = RefreshController(),
    private val ticker: Ticker = Ticker(),
    private val autoStart: Boolean = true,
    private val retryState: RetryState = RetryState(),
    private val source: ConnectionSource = ConnectionSource(),
) : ViewModel() {
    interface ViewHost {
        fun showMessage(message: String)
        fun dismiss()
    }

    private val loader = loader
    private var started = false

    private var ready = false

    private var pollJob: Job? = null

    /**
     * The source is only collected while state has subscribers, starting from Success, so
     * message-driven refreshes only happen while something observes state.
     */
    val state = RetryState.wrap(retryState) { retry: RetryState ->
        source.observe()
            .onEach { message: String ->
                view.showMessage(message = message)
                // A message passes refresh as true, so polling can resume even when the state is
                // not loading.
                refreshIfReady(refresh = true)
            }
            .catchAndStart(
                retryState = retry
            )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = Result2.Success()
    )

    init {
        viewModelScope.launch {
            isReadyFlow.collect { collectReady ->
                setReady(
                    ready = collectReady
                )
                // setReady runs first because refreshIfReady reads ready. A false value does not
                // cancel a running job; the loop ends at its next check.
                refreshIfReady(
                    refresh = state.value.isLoading()
                )
            }
        }
    }

    /**
     * Only pause sets this flag, and nothing here clears it. release uses it to pick which close
     * event to track.
     */
    private var paused = false

    fun isReady(): Boolean {
        return ready
    }

    companion object {
        init  {
            StringLookup.a(StatusViewModel::class.java, 564)
        }
    }

    fun release() {
        if(paused) {
            ChatTracker.trackChatClosedSent()
        } else {
            ChatTracker.trackChatClosedUnsent()
        }
        view.dismiss()
    }

    fun isStarted(): Boolean {
        return started
    }

    fun pause() {
        paused = true
        // Pause leaves started and ready unchanged, so a running poll loop keeps going after the
        // reset.
        loader.reset()
    }

    fun start() {
        started = true
        refreshIfReady(refresh = state.value.isLoading())
    }

    fun stop() {
        // The loop ends once its condition is checked again after the current tick and poll.
        started = false
        loader.reset()
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    private fun refreshIfReady(refresh: Boolean) {
        if (started) {
            if (refresh && ready) {
                // The check is true for a null or finished job, so at most one loop runs, and
                // calls made while it is active do nothing.
                if (pollJob?.isActive != true) pollJob = viewModelScope.launch(viewModelScope.coroutineContext) {
                    // With autoStart, the first tick waits 2000 ms.
                    if (autoStart) {
                        delay(2000L)
                    }
                    // Keep polling while the screen is started and ready
                    while (viewModelScope.isActive && isStarted() && isReady()) {
                        ticker.tick()
                        loader.poll()
                    }
                }
            }
        }
    }
}
