/*
 * Collects up to ten words into a SplitSecret and shows the revealed value and a button state
 * through a StateFlow of AuthSettings. addAttempt and decrement move the highest word index up or
 * down within 0 to 10. After each change, label and extra are rebuilt from reveal() and
 * stateMapper. submit sends the secret to the session only when the index is exactly 10.
 * reportError stores an error handler that deliverResult calls later.
 */
package app.auth6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth4.AuthContract
import app.auth4.AuthSettings
import app.button.ItemState
import app.config3.SplitSecret
import app.data.source.ConstantResultSource
import app.model14.Command
import model3.AccountEvent
import app.result.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.DigipassTracker

class AuthViewModel(
    val session: EventSubscriber,
    val source: Command.Transfer,
    private val monitor: DigipassTracker = DigipassTracker.instance,
) : ViewModel(), AuthContract, ErrorCallback {
    /**
     * Replaced on each reportError and never cleared, so deliverResult calls the most recent
     * handler.
     */
    private var callback: ((AccountEvent.ErrorEvent) -> Unit)? = null
    private val attempts = SplitSecret()

    private val state = MutableStateFlow(
        AuthSettings(
            method = AuthSettings.AuthMethod.DIGIPASS,
            extra = ItemState.DISABLED,
        ),
    )
    override val uiState: StateFlow<AuthSettings> = state.asStateFlow()

    /**
     * Stops combining at index 10, which is the only value isAtMax accepts, so the secret can't
     * pass the submit threshold.
     */
    private fun canIncrement(secret: SplitSecret) = (secret.highestWordIndex() < 10)

    private fun canDecrement(secret: SplitSecret) = (secret.highestWordIndex() > 0)

    private fun showError(e: Throwable, handler: (AccountEvent.ErrorEvent) -> Unit) {
        callback = handler
        state.update { it.copy(status = Result2.Failure(e)) }
    }

    private fun reset() {
        attempts.reset()
        state.update { current ->
            val reset = attempts.reveal()
            // Recomputed after reset because the index has changed and isAtMax may have gone from
            // true to false.
            val mapped = ItemState.stateMapper.map(current.status, isAtMax(attempts))
            current.copy(label = reset, extra = mapped)
        }
    }

    private fun isAtMax(secret: SplitSecret) = (secret.highestWordIndex() == 10)

    override fun decrement() {
        if (!canDecrement(attempts)) return
        attempts.shiftRightWord()
        state.update { current ->
            val reset = attempts.reveal()
            val mapped = ItemState.stateMapper.map(current.status, isAtMax(attempts))
            current.copy(label = reset, extra = mapped)
        }
    }

    fun submit() {
        monitor.trackConfirm()
        // Success is set first. Below the maximum (say index 7) it is cleared to null straight
        // away, so only a full secret keeps Success.
        state.update {
            it.copy(
                status = Result2.Success(),
                extra = ItemState.stateMapper.map(Result2.Success(), isAtMax(attempts)),
            )
        }
        if (!isAtMax(attempts)) {
            state.update { it.copy(status = null, extra = ItemState.stateMapper.map(null, isAtMax(attempts))) }
            return
        }
        // Runs in viewModelScope, so the subscription is dropped if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            val request = ConstantResultSource(
                result = attempts,
                source = source,
            ).toResult()
            session.subscribe(request)
        }
    }

    override fun addAttempt(secret: SplitSecret) {
        if (!canIncrement(attempts)) return
        attempts.combine(secret)
        state.update { current ->
            val reset = attempts.reveal()
            val mapped = ItemState.stateMapper.map(current.status, isAtMax(attempts))
            current.copy(label = reset, extra = mapped)
        }
    }

    override fun onStop() = Unit

    fun dismissError() {
        val result = state.value.status
        // A null or failed status cancels the session. A pending success leaves it running.
        if (result != null && result.isSuccess()) return
        monitor.trackCancel()
        session.cancel()
    }

    fun deliverResult(event: AccountEvent.ErrorEvent) {
        callback?.invoke(event)
        // extra is remapped with a null status after the handler runs.
        state.update { it.copy(status = null, extra = ItemState.stateMapper.map(null, isAtMax(attempts))) }
    }

    override fun reportError(e: Exception, handler: (AccountEvent.ErrorEvent) -> Unit) {
        // reset maps extra using the old status. showError then sets Failure without remapping
        // extra.
        reset()
        showError(e, handler)
    }

    override fun finish() = Unit

    companion object
}
