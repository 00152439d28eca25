/*
 * Drives the screen for editing or deleting a saved bank account. The field layout is picked from
 * the selected account type and validated as a group. On save, the field values are copied into
 * the original SettingItem and handed to ProgressFlows, while delete hands the unchanged item to
 * ItemFlows. Results reach the screen through AccountFormListener callbacks, and any failure is
 * stored in formStateFlow until clearError resets it.
 */
package accountform

import accounts.ui.ErrorWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.AccountConfig
import app.finance.BankAccount
import app.flow3.ItemFlows
import app.flow3.ProgressFlows
import app.model11.SelectionState
import app.settings6.SettingItem
import app.tracking2.AddressBookEditScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class AccountFormViewModel(
    private val accountData: SettingItem,
    private val listener: AccountFormListener,
    val accountType: SelectionState,
    val fields: AccountFormFields = when (accountType.kind) {
        AccountConfig.AccountType.NUMBER_AND_CODE -> AccountFormFields.NumberAndCodeFormFields(accountData)
        AccountConfig.AccountType.IBAN -> AccountFormFields.IbanFormFields(accountData)
    },
    private val validator: ProgressFlows = ProgressFlows(),
    private val secondaryValidator: ItemFlows = ItemFlows()
) : ViewModel() {

    // Starts as false and collects fields.flagsFlow only while something observes it.
    val loadingState = fields.flagsFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false
    )
    private val _formStateFlow = MutableStateFlow(ErrorWrapper())
    val formStateFlow: StateFlow<ErrorWrapper> = _formStateFlow

    private fun buildPayload(): BankAccount =
        if (fields is AccountFormFields.NumberAndCodeFormFields) {
            BankAccount(
                accountNumber = fields.codeField.value as String?,
                bankBranchCode = fields.bankField.value as String?
            )
        } else {
            BankAccount(
                iban = (fields as AccountFormFields.IbanFormFields).ibanField.value as String?
            )
        }

    private fun submit() {
        AddressBookEditScreen.trackSaveTap()

        // If the primary value is null, submit returns here after the save tap has been tracked
        // and before any request starts.
        validator.progressFor(
            accountData.copy(
                key = (fields.primaryField.value ?: return) as String,
                kind = buildPayload(),
                hint = fields.secondaryField.value as String?
            )
        ).onEach {
            // This runs once per emitted value, so each emission calls showSuccess.
            listener.showSuccess()
        }.catch { error ->
            _formStateFlow.value = _formStateFlow.value.copy(error = error)
        }.launchIn(viewModelScope)
    }

    fun goBack() = listener.navigateBack()

    fun confirm() {
        AddressBookEditScreen.trackDeleteTap()

        // Delete sends the item as it was passed in, so any edits made in the fields are ignored.
        secondaryValidator.itemsFor(accountData)
            .onEach {
                listener.showConfirmation()
            }.catch { error ->
                _formStateFlow.value = _formStateFlow.value.copy(error = error)
            }.launchIn(viewModelScope)
    }

    fun clearError() {
        _formStateFlow.value = _formStateFlow.value.copy(error = null)
    }

    fun cancel() = listener.dismiss()

    // When fields.allEnabled() is false, nothing is tracked or sent. A true result means submit
    // ran, not that the save succeeded.
    fun submitIfValid(): Boolean {
        val isValid = fields.allEnabled()

        if (isValid) submit()

        return isValid
    }

    interface AccountFormListener {
        fun navigateBack()
        fun showSuccess()
        fun showConfirmation()
        fun dismiss()
    }
}
