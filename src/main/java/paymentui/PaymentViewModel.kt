/*
 * Loads data keyed by the second component of selectedMethod into state and forwards user actions
 * to navigator. cancel reports this view model as destroyed and confirm reports it as attached,
 * each followed by a tracker event. openUri passes straight through to the navigator.
 */
package paymentui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.NamePair
import app.analytics5.PushPaymentReasonTracker
import app.billing.PaymentOptions
import app.flow5.catchAndStart
import app.repository.PaymentRepository
import app.request3.RetryState
import app.result.Result2
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import java.net.URI
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PaymentViewModel(
    private val navigator: Navigator,
    private val selectedMethod: NamePair,
    private val repository: PaymentRepository = PaymentRepository(),
) : ViewModel() {

    /**
     * Passed to retryFlow, which hands a retry state to catchAndStart as it.
     */
    private val trigger = RetryState()

    /**
     * Holds Result2.Success() until the repository flow emits; the upstream stops while no
     * subscriber collects.
     */
    val state: StateFlow<Result2> =
        RetryState.retryFlow(trigger) {
            repository.load(selectedMethod.second)
                .catchAndStart(retryState = it)
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    fun cancel() {
        navigator.onViewModelDestroyed(this)
        PushPaymentReasonTracker.onCancelClicked()
    }

    fun confirm() {
        navigator.onAttach(this)
        PushPaymentReasonTracker.onContinueClicked()
    }

    fun openUri(uri: URI) {
        navigator.openUri(uri)
    }

    /**
     * Combines the destroy and attach listeners used by cancel and confirm with the openUri
     * callback.
     */
    interface Navigator : ViewModelDestroyListener, ViewModelAttachListener {
        fun openUri(uri: URI)
    }

    /** [Navigator] under the name the flow hosts implement. */
    interface Navigator2 : Navigator
}
