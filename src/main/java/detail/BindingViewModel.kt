/*
 * Drives a binding-status screen. A retryable flow from the checker is shared as state, and each
 * Loading2 result carrying a booking request turns the request's owner into a tracked status. That
 * status, kept in bindingStatus, is attached to tracking for each later click, so clicks made
 * before the first such result are not tracked. The action button routes by the current request's
 * owner to the retry, rejected or waiting handler. Each handler notifies the parent view first and
 * then tracks.
 */
package detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import booking.BookingRequest
import booking.CustomerDetails
import booking.ErrorKind
import app.checker.BindingChecker
import app.data2.Destination
import app.flow5.catchAndStart
import app.instruction.Instruction
import app.logging.Logging
import app.request3.RetryState
import app.tracking3.ResumeStatusTracker
import app.tracking3.ResumeStatusTracker.ResumeStatus
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class BindingViewModel(
    private val parentViewModel: BindingView,
    val isEnabled: Boolean = true,
    checker: BindingChecker = BindingChecker(),
) : ViewModel() {
    interface BindingView : BaseScreen.BaseHost {
        fun onWaitingShown()
        fun showStatus(status: Destination)
        fun onRetryShown()
        fun onRejectedShown()
    }
    /**
     * Written only from the state flow's onEach through handleResult and read by the click
     * handlers.
     */
    private var bindingStatus: ResumeStatus? = null

    /**
     * Collection starts on first access and lasts for viewModelScope. Until the checker emits,
     * value is Result2.Success(), which the click handlers still cast to BookingRequest?.
     */
    val state: StateFlow<Result2> = RetryState.retryFlow { retryState ->
        checker.check().catchAndStart(retryState = retryState)
            .onEach {
                when (it) {
                    is Result2.Loading2 -> (it.value as BookingRequest?).handleResult()
                    is Result2.Failure -> Logging.e(it.throwable)
                    else -> Unit
                }
            }
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            Result2.Success()
        )

    private fun onWaiting(){
        parentViewModel.onWaitingShown()
        bindingStatus?.let { ResumeStatusTracker.trackLogoutClick(it) }
    }

    private fun onRejected(){
        parentViewModel.onRejectedShown()
        bindingStatus?.let { ResumeStatusTracker.trackVerifyIdentityClick(it) }
    }

    private fun onRetry(){
        val request = state.value.value as BookingRequest?
        val destination = if (request?.config is Instruction.LoggedInInstruction) {
            val label = (state.value.value!! as BookingRequest).label!!
            Destination.Retry(true, appBindingInstruction = CustomerDetails(label, true))
        } else {
            Destination.Resume(true)
        }
        parentViewModel.showStatus(destination)

        bindingStatus?.let { ResumeStatusTracker.trackRetryClick(it) }
    }

    // Remembers the status for later click tracking; cleared when the owner is not a known status
    private fun BookingRequest?.handleResult(){
        val status = when (this?.owner) {
            ErrorKind.RETRY -> ResumeStatus.APP_BINDING_STATUS_RETRY
            ErrorKind.REJECTED -> ResumeStatus.APP_BINDING_STATUS_REJECTED
            ErrorKind.WAITING -> ResumeStatus.APP_BINDING_STATUS_WAITING
            else -> null
        }
        this@BindingViewModel.bindingStatus = status
        // Screen views are tracked again each time a known owner arrives, including repeats of the
        // same one.
        status?.let { ResumeStatusTracker.trackScreenView(it) }
    }

    fun onAccept(){
        parentViewModel.navigate(null)
        bindingStatus?.let { ResumeStatusTracker.trackInfoClick(it) }
    }

    fun onAction(){
        // WAITING, any other owner and a null request all fall through to onWaiting.
        when((state.value.value as BookingRequest?)?.owner){
            ErrorKind.RETRY -> onRetry()
            ErrorKind.REJECTED -> onRejected()
            else -> onWaiting()
        }
    }

    fun onClose(){
        parentViewModel.onRetryShown()
    }
}
