package feature.form

import analytics.AccountFormTracker
import androidx.lifecycle.viewModelScope
import app.account6.AccountConfig
import app.api2.RemoteClient
import app.consent.CacheRecord
import app.consent.Screen
import app.data.raw.BankAccount
import app.dialog5.RedirectUriBuilder
import app.flow5.catchErrors
import app.form4.BooleanSetting
import app.form4.FormField
import app.logging.AppLog
import app.mapper3.ResultMapper
import app.model10.Account3
import app.model10.AccountApprovals
import app.model10.NamedAccount
import app.navigation.Navigator2
import app.result.Result2
import app.screen.BaseScreen
import app.ui6.Subscriber
import app.validation.IbanValidator
import app.validation.PatternValidator
import app.validation.RequiredRule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

/**
 * The counter accounts step ([Screen.AccountsStep]): one or more rows of account fields, each a
 * name and either an IBAN or an account number with a branch code, as [accountConfig] says, and
 * the optional requirement checkbox. A valid form is posted as [AccountApprovals] and the step
 * that follows is handed to [host].
 *
 * Throws ClassCastException unless config.screen is a [Screen.AccountsStep].
 */
class FormViewModel(
    override val host: FormHost,
    private val config: CacheRecord.ActionUiState,
    private val accountConfig: AccountConfig,
    redirectUriBuilder: RedirectUriBuilder,
    private val client: RemoteClient = RemoteClient(),
) : BaseScreen(host, redirectUriBuilder) {

    private val step = config.screen as Screen.AccountsStep

    /** The topic of the step's information page. */
    override val title: String = step.helpPage

    private val rows = MutableStateFlow(listOf(newRow()))

    /** The requirement checkbox; its answer is sent only when the step shows the checkbox. */
    private val requirementSetting = BooleanSetting(false)

    /** Each emission is one submission of the rows. */
    private val submissions = MutableSharedFlow<AccountApprovals>()

    /**
     * Submissions run one after another. Null until the first one starts; the step that follows
     * is handed to [host] and a failure is logged.
     */
    private val fieldsState: StateFlow<Result2?> = submissions
        .flatMapConcat { approvals ->
            client.mediaUploadStream(approvals).map { ResultMapper.toModel(it) }.catchErrors().onEach { result ->
                when (result) {
                    is Result2.Loading2 -> host.navigateTo(result.value)
                    is Result2.Failure -> AppLog.e(result.throwable)
                    is Result2.Success -> Unit
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /** True while every field of every row passes its rules. */
    private val formValid: StateFlow<Boolean> = rows
        .flatMapLatest { current ->
            val fields = current.flatten()
            if (fields.isEmpty()) {
                flowOf(false)
            } else {
                combine(fields.map { it.changes }) { values -> values.all { it } }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /** The step's state: its screen and the flow's progress. */
    fun getFormState(): CacheRecord.ActionUiState = config

    /** The state of the latest submission; null before the first. */
    fun getFieldsState(): StateFlow<Result2?> = fieldsState

    /** The rows of fields, in the order shown. */
    fun getRows(): StateFlow<List<List<FormField>>> = rows.asStateFlow()

    /** Whether all rows are valid. */
    fun isFormValid(): StateFlow<Boolean> = formValid

    fun getRequirementSetting(): BooleanSetting = requirementSetting

    /** Whether the bank's accounts are entered as number and branch code rather than IBAN. */
    fun isNumberAndCode(): Boolean = accountConfig.accountType == AccountConfig.AccountType.NUMBER_AND_CODE

    /** The index of the name field in a row. */
    fun getNameIndex(): Int = NAME_INDEX

    /** The index of the IBAN field, or of the branch code field after the account number. */
    fun getSecondIndex(): Int = if (isNumberAndCode()) 2 else 1

    /** Adds an empty row at the end, while there are fewer than the step's maximum. */
    fun addRow() {
        if (rows.value.size < step.maxCounterAccounts) {
            rows.value = rows.value + listOf(newRow())
        }
    }

    /** Removes the row at [index]; the last row is kept. */
    fun removeRow(index: Int) {
        if (rows.value.size > 1 && index in rows.value.indices) {
            rows.value = rows.value.filterIndexed { i, _ -> i != index }
        }
    }

    /**
     * Fills the row at [index] from the saved [account]: the name with its alias (or its name),
     * and its IBAN (whitespace removed) or its number and branch code.
     */
    fun bindRow(account: BankAccount, index: Int) {
        val row = rows.value.getOrNull(index) ?: return
        row[NAME_INDEX].setValue(account.alias ?: account.name)
        if (isNumberAndCode()) {
            row[1].setValue(account.accountNumber)
            row[2].setValue(account.bankBranchCode)
        } else {
            row[1].setValue(account.iban?.filterNot { it.isWhitespace() })
        }
    }

    /**
     * Checks every field, showing the errors; when all pass, posts the rows as named accounts
     * with the requirement answer (null when the step does not ask it). Only a valid form is
     * tracked as continue.
     */
    fun reset() {
        val valid = rows.value.flatten().map { it.validateCurrent() }.all { it }
        if (!valid) return
        AccountFormTracker.trackContinueClick()
        val approvals = AccountApprovals(
            accounts = rows.value.map { row -> toNamedAccount(row) },
            requirementApproval = if (step.showRequirementCheckbox) requirementSetting.value == true else null,
        )
        viewModelScope.launch { submissions.emit(approvals) }
    }

    /** The top bar's action: tracks that the step's information was asked for. */
    fun emitRefresh() {
        AccountFormTracker.trackInfoClick()
    }

    /** Hands the error overlay's event to [host]. */
    fun dispatchAction(event: AccountEvent.ErrorEvent) {
        host.logEvent(event)
    }

    private fun toNamedAccount(row: List<FormField>): NamedAccount {
        val name = row[NAME_INDEX].currentValue() as String
        val account = if (isNumberAndCode()) {
            Account3(
                accountNumber = row[1].currentValue() as String?,
                bankBranchCode = row[2].currentValue() as String?,
            )
        } else {
            Account3(iban = row[1].currentValue() as String?)
        }
        return NamedAccount(name, account)
    }

    /** A row: the name, then the IBAN, or the account number and the branch code. */
    private fun newRow(): List<FormField> {
        val name = FormField(null, filters = listOf(RequiredRule))
        return if (isNumberAndCode()) {
            listOf(
                name,
                FormField(null, filters = listOf(RequiredRule, PatternValidator(PatternValidator.accountNumberPattern))),
                FormField(null, filters = listOf(RequiredRule, PatternValidator(PatternValidator.branchCodePattern))),
            )
        } else {
            listOf(name, FormField(null, filters = listOf(RequiredRule, IbanValidator)))
        }
    }

    /** The host of the form: it opens links, takes the next step and the error events. */
    interface FormHost : BaseScreen.BaseHost, Navigator2, Subscriber

    private companion object {
        const val NAME_INDEX = 0
    }
}
