/*
 * Runs two actions for a profile's city, each with its own RetryState. uiState loads InputState,
 * passes it through onValue with a block that records onAuthorise and calls onRejected;
 * confirmState does the same with LimitsState, onDelete and onConfirmed. Both start on first
 * subscriber and hold null until their chain emits.
 */
package app.transfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.AccountConfig
import app.data.InputState
import app.data.LimitsState
import app.flow.catchAndStart
import app.flow.logEvents
import app.flow.onValue
import app.party.CustomerProfile
import app.payment2.RejectedPaymentDetailActions
import app.request3.RetryState
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class TransferViewModel(
    private val router: TransferRouter,
    val profile: CustomerProfile,
    accountConfig: AccountConfig,
    private val inputState: InputState = InputState(),
    private val limitsState: LimitsState = LimitsState(),
) : ViewModel() {

    val accountType = accountConfig.accountType

    /**
     * Created with Status.IDLE and restarted only by retryReject.
     */
    private val rejectRetry = RetryState(RetryState.Status.IDLE)

    /**
     * catchAndStart receives the retry state, and logEvents wraps the result before onValue
     * attaches the router callback.
     */
    val uiState = RetryState.retryFlow(rejectRetry) { retry ->
        onValue(logEvents(catchAndStart(inputState.load(profile.city), state = retry))) {
            RejectedPaymentDetailActions.instance.onAuthorise()
            router.onRejected(profile.city)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = null,
    )

    private val confirmRetry = RetryState(RetryState.Status.IDLE)

    val confirmState = RetryState.retryFlow(confirmRetry) { retry ->
        onValue(logEvents(catchAndStart(limitsState.load(profile.city), state = retry))) {
            RejectedPaymentDetailActions.instance.onDelete()
            router.onConfirmed(profile.city)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = null,
    )

    fun close() {
        router.onViewModelDestroyed(this)
    }

    /**
     * Each retry method restarts only its own RetryState, so rerunning one action never
     * re-triggers the other.
     */
    fun retryConfirm() {
        confirmRetry.restart()
    }

    fun retryReject() {
        rejectRetry.restart()
    }

    interface TransferRouter : ViewModelDestroyListener {
        fun onConfirmed(city: String)

        fun onRejected(city: String)
    }
}
