/*
 * Loads data for accountId from the repository into state, and keeps the user's chosen NamePair
 * until it is handed to the host. select writes selection, and the collector started in init
 * copies that pair's first component into selectedValue, which backs formState. confirm acts only
 * once select has been called. cancel asks the host to reload and records a cancel event.
 */
package paymentui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.NamePair
import app.analytics5.FraudReasonTracker
import app.flow5.catchAndStart
import app.form4.FormField
import app.repository.BankAccountRepository
import app.request3.RetryState
import app.result.Result2
import app.ui6.Reloadable
import app.ui6.ValueViewModelListener
import app.validation.RequiredRule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class BankAccountViewModel(
    private val host: Host,
    private val accountId: String,
    private val repository: BankAccountRepository = BankAccountRepository(),
) : ViewModel() {

    /**
     * Null until select is called; confirm reads it and does nothing while it is null.
     */
    private val selection = MutableStateFlow<NamePair?>(null)
    private val selectedValue = MutableStateFlow<String?>(null)
    /**
     * Validated with RequiredRule; its value comes only from selectedValue, which the init
     * collector fills from selection.
     */
    val formState = FormField(selectedValue, filters = listOf(RequiredRule))

    private val trigger = RetryState()

    /**
     * stateIn holds Result2.Success() until the repository flow emits, and
     * SharingStarted.WhileSubscribed() stops the upstream while nothing collects.
     */
    val state: StateFlow<Result2> =
        RetryState.retryFlow(trigger) {
            // The retry state that retryFlow passes in as it is handed on to catchAndStart.
            repository.load(accountId).catchAndStart(retryState = it)
        }
           .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    init {
        // Mirrors the selected option's value into the form field.
        selection.onEach { selectedValue.value = it?.first }.launchIn(viewModelScope)
    }

    fun cancel() {
        host.reload()
        FraudReasonTracker.onCancelClicked()
    }

    /**
     * The host is notified and the continue event tracked only when a selection exists.
     */
    fun confirm() {
        selection.value?.let {
            host.onValueChanged(this, it)
            FraudReasonTracker.onContinueClicked()
        }
    }

    fun select(value: NamePair) {
        selection.value = value
    }

    interface Host : ValueViewModelListener, Reloadable
}
