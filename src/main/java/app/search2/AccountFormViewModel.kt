/*
 * Builds the payee account form: a name field plus either an IBAN field or account number and
 * branch code fields, picked once from the layout's account type. Enablement and validity come
 * from combining primaryFlow with secondaryFlow, where a section with id 1 disables the inputs and
 * makes the form valid. Results are copied in through fillFromResult and errors are routed in
 * through setFieldValue. flagFlow ticks extraField when no section item matches an entered
 * account. The date picker's required flag drives trimmedFlow, which picks the name length limit
 * and may cut the current name down.
 */
package app.search2

import app.account3.PayeeLookup
import app.account6.AccountConfig
import app.analytics5.PaymentFormTracker
import app.form4.BooleanSetting
import app.form4.updateValue
import app.form4.FormField
import app.form4.SettingGroup
import app.layout3.LayoutParams
import app.settings6.Section
import app.settings6.SettingItem
import app.strings.StringLookup
import app.validation.IbanValidator
import app.validation.PatternValidator
import app.validation.RequiredRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import text.TextCleaner

class AccountFormViewModel(
    scope: CoroutineScope,
    val config: LayoutParams,
    selectedState: Boolean,
    val primaryFlow: StateFlow<Boolean>,
    val secondaryFlow: StateFlow<Section?>,
    payee: PayeeLookup?,
    private val datePicker: DatePickerState
) : SettingGroup() {

    private val nameErrorFlow = MutableStateFlow<String?>(null)
    private val numberErrorFlow = MutableStateFlow<String?>(null)

    /**
     * False only when primaryFlow is true and the section has id 1; a null section keeps the
     * fields enabled. It reads false until the upstream first emits.
     */
    private val enabledFlow: StateFlow<Boolean> = combine(
        primaryFlow,
        secondaryFlow
    ) { primary, secondary ->
        !primary || secondary == null || secondary.id != 1
    }.stateIn(scope, SharingStarted.Lazily, false)

    /**
     * Unlike enabledFlow, a null section with primaryFlow true gives false here, so that state is
     * both enabled and invalid.
     */
    val validFlow: StateFlow<Boolean> = combine(
        primaryFlow,
        secondaryFlow
    ) { primary, section ->
        !primary || (section != null && section.id == 1)
    }.stateIn(scope, SharingStarted.Lazily, true)

    private val enabledState = MutableStateFlow(true)
    val enabledStateFlow: StateFlow<Boolean> = enabledState

    val checkboxField = FormField(
        null,
        MutableStateFlow(selectedState)
    )

    val nameField = FormField(
        payee?.nickname,
        MutableStateFlow(true),
        enabledFlow,
        errorMessage = nameErrorFlow,
        filters = listOf(RequiredRule),
    )

    val ibanField = FormField(
        payee?.source?.iban?.filterNot { it.isWhitespace() },
        MutableStateFlow(this.isIban(this.config)),
        enabledFlow,
        errorMessage = numberErrorFlow,
        filters = listOf(RequiredRule, IbanValidator),
    ).also { field ->
        field.textState.onEach { pendingQuery = null }.launchIn(scope)
    }

    val numberField = FormField(
        payee?.source?.accountNumber,
        MutableStateFlow(this.isNumberAndCode(this.config)),
        enabledFlow,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.accountNumberPattern)),
    )

    val codeField = FormField(
        payee?.source?.bankBranchCode,
        MutableStateFlow(this.isNumberAndCode(this.config)),
        enabledFlow,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.branchCodePattern)),
    )

    val extraField = BooleanSetting(false)

    /**
     * Fixed at construction: IBAN gives name and IBAN, and any other kind gives name, number and
     * code, even when isNumberAndCode is false and those two fields got false flags.
     */
    private val fieldList = if (this.isIban(this.config)) {
        listOf(
            this.nameField, this.ibanField,
        )
    } else {
        listOf(
            this.nameField, this.numberField, this.codeField,
        )
    }

    init {
        // Null values are skipped, so only an actual true or false reaches the tracker.
        extraField.checked.onEach { included ->
            if (included != null) {
                PaymentFormTracker.onAddToAddressBookToggled(included)
            }
        }.launchIn(scope)
    }

    // Maximum name length; when the date picker field is set, the current name is cut to fit
    val trimmedFlow: Flow<Int> = datePicker.requiredField.valueFlow.mapLatest { required ->
        if (required == true) {
            val key = nameField.currentValue as? String
            // Example: a rowCount of 18 and a 25-character name keep the first 18 characters; a
            // value that is not a String is left alone.
            if (key != null && key.length > this.config.rowCount) {
                nameField.updateValue(key.substring(0, this.config.rowCount))
            }

            this.config.rowCount
        } else {
            this.config.columnCount
        }
    }

    fun clearAll() {
        // Only the active fields in fieldList are cleared; checkboxField and extraField keep their
        // values.
        children.forEach { field -> field.updateValue(null as String?) }
    }

    fun containsFieldKey(key: String): Boolean {
        // Exact equality against the active fields' current values.
        return children.any { it.currentValue == key }
    }

    fun fillFromResult(item: SettingItem?) {
        if (this.isIban(this.config)) {
            if (item != null) {
                val source = item.kind
                if (source != null) {
                    val iban = source.iban
                    if (iban != null) {
                        // Whitespace is stripped to match how ibanField is seeded; a missing item,
                        // kind or IBAN leaves the field unchanged.
                        this.ibanField.updateValue(iban.filterNot(Char::isWhitespace));
                    }
            }
            }
        } else if (this.isNumberAndCode(this.config)) {
            // Unlike the IBAN branch, null values here do clear the fields.
            numberField.updateValue(item?.kind?.accountNumber)
            codeField.updateValue(item?.kind?.bankBranchCode)
        }

        // Prefers value and falls back to key; a null item clears the name. This runs for every
        // account type.
        nameField.updateValue(item?.value ?: item?.key)
    }

    fun setEnabledState(enabled: Boolean) {
        enabledState.value = enabled
    }

    fun setFieldValue(fieldId: String, error: String) {
        // Only the id equal to this looked-up string targets the name; every other id goes to
        // numberErrorFlow, which only ibanField shows.
        if (fieldId == StringLookup.get(24109)) {
            nameErrorFlow.value = error
        } else {
            numberErrorFlow.value = error
        }
    }

    fun isKeyInvalid(key: String?): Boolean {
        val cleaned = TextCleaner.instance.cleanText(key)
        // A key that cleans to null never counts as already entered.
        return cleaned != null && containsFieldKey(cleaned)
    }

    val flagFlow: StateFlow<Boolean> = combine(
        secondaryFlow,
        valuesFlow
    ) { section, hasLimit ->
        val items = section?.items ?: return@combine false
        // An item whose IBAN or account number is already entered in one of the fields
        val hasKnownAccount = items.any { item ->
            isKeyInvalid(item.kind.iban) || isKeyInvalid(item.kind.accountNumber)
        }

        // A match on any item wins over hasLimit, so the flag stays false.
        if (hasKnownAccount) {
            false
        } else {
            hasLimit
        }
    }.onEach { enabled ->
        if (enabled) {
            // Only ever ticks extraField, never unticks it, and this runs only while flagFlow has
            // subscribers.
            extraField.updateValue(true)
        }
    }.stateIn(scope, SharingStarted.WhileSubscribed(), false)

    var pendingQuery: String? = null

    override val children: List<FormField> get() = fieldList

    private fun isIban(accountConfig: LayoutParams): Boolean {
        return accountConfig.kind == AccountConfig.AccountType.IBAN
    }

    private fun isNumberAndCode(accountConfig: LayoutParams): Boolean {
        return accountConfig.kind == AccountConfig.AccountType.NUMBER_AND_CODE
    }
}
