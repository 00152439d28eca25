/*
 * Confirms a choice taken from a required list field and reports it to the host. confirm validates
 * the draft, hands its value to the host and then signals the account selection screen, while
 * cancel only notifies the host. state exposes the retryable confirm-click stream, starting as
 * Success.
 */
package app.signing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow5.applyFilter
import app.flow5.logEvents
import app.form4.ListField
import app.ideal.screens.AccountSelectionScreen
import app.request3.RetryState
import app.result.Result2
import app.strings.StringLookup
import app.ui6.ValueViewModelListener
import app.ui6.ViewModelDestroyListener
import app.uri2.ListItemFlows
import app.validation.RequiredRule
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ConfirmViewModel(
    private val host: ConfirmHost,
    private val signer: ListItemFlows = ListItemFlows(),
) : ViewModel() {
    companion object {
        /**
         * Registration runs when the class loads, ahead of the decode calls this class makes.
         */
        init {
            StringLookup.register(ConfirmViewModel::class.java, 265)
        }
    }

    val state: StateFlow<Result2> = RetryState.retryFlow { retryState ->
        signer.sendConfirmClick().applyFilter(retryState = retryState).logEvents()
    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    val draft = ListField(
        filters = listOf(RequiredRule)
    )
    interface ConfirmHost : ViewModelDestroyListener, ValueViewModelListener

    fun confirm() {
        if (draft.validate()) {
            // If the validated draft still has no value, requireNotNull throws
            // IllegalArgumentException, and neither the host nor the screen is notified.
            host.onValueChanged(this, requireNotNull(draft.currentValue()) { StringLookup.decode(39180) })
            AccountSelectionScreen.sendConfirmClick()
        }
    }

    fun cancel() {
        host.onViewModelDestroyed(this)
    }

}
