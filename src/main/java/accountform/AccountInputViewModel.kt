/*
 * Drives the screen for adding a new bank account from empty fields. Once the group validates, the
 * primary, secondary and format-specific values are packed into an ItemHeader titled with
 * accountId and sent to TitleFlows. Every result is mirrored in uiStateFlow, and the listener is
 * told when a result is Loading2.
 */
package accountform

import accounts.ui.ErrorState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.AccountConfig
import app.finance.BankAccount
import app.flow3.TitleFlows
import app.flow5.guarded
import app.model11.SelectionState
import app.result.Result2
import app.settings6.ItemHeader
import app.tracking2.AddressBookAddScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class AccountInputViewModel(
    private val fieldsState: AccountInputListener,
    private val accountId: String,
    val accountModel: SelectionState,
    val activeFields: AccountFields = when (accountModel.kind) {
        AccountConfig.AccountType.NUMBER_AND_CODE -> AccountFields.NumberAndCodeFields()
        AccountConfig.AccountType.IBAN -> AccountFields.IbanFields()
    },
    private val validator: TitleFlows = TitleFlows()
) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow(ErrorState())
    val uiStateFlow: StateFlow<ErrorState> = _uiStateFlow

    // AccountFields has only these two subclasses, so the else branch can only be IbanFields.
    private fun buildPayload(): BankAccount = activeFields.let {
        if (it is AccountFields.NumberAndCodeFields) {
            BankAccount(
                accountNumber = it.codeField.value as String?,
                bankBranchCode = it.bankField.value as String?
            )
        } else {
            BankAccount(iban = (it as AccountFields.IbanFields).ibanField.value as String?)
        }
    }

    private fun submit() {
        AddressBookAddScreen.trackSaveTap()

        validator.titleFlow(
            ItemHeader(
                key = activeFields.primaryField.value as String? ?: return,
                kind = buildPayload(),
                title = accountId,
                code = activeFields.secondaryField.value as String?
            )
        ).guarded()
            .onEach { flowResult ->
                _uiStateFlow.update {
                    it.copy(value = flowResult)
                }

                // For example, a Failure result is first stored as value and then its throwable is
                // also set as error, while a Success changes only value.
                when (flowResult) {
                    is Result2.Loading2 -> fieldsState.onAccepted()
                    is Result2.Failure -> _uiStateFlow.update {
                        it.copy(error = flowResult.throwable)
                    }

                    is Result2.Success -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    // This clears only the error, and the last result in value stays.
    fun resetState() {
        _uiStateFlow.update { it.copy(error = null) }
    }

    fun close() = fieldsState.onDismiss()

    // Validation gates the request: a false result means nothing is tracked and no request is
    // sent.
    fun submitIfValid(): Boolean {
        val isValid = activeFields.allEnabled()

        if (isValid) submit()

        return isValid
    }

    interface AccountInputListener {
        fun onDismiss()
        fun onAccepted()
    }
}
