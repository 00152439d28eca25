package app.converter

import app.contract.AmountPair
import app.contract.Choice
import app.contract.Contract
import app.contract.InstallmentPlan
import conversion.DateConverter
import app.finance.Code
import app.finance.CurrencyAmount
import app.form4.EnumSetting
import app.format2.DecimalFieldAdapter
import app.mapping.InterestModeMapper
import app.model10.TermDeposit
import app.strings.StringLookup
import app.validation.AmountThresholdValidator
import app.validation.BalanceValidator
import app.validation.RequiredRule
import app.validation.ThresholdValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

// Holds the converter form's fields and selected values and assembles the
// resulting request.
class ConverterStore(
    code: Code,
    locale: Locale,
    contract: Contract,
    val labels: Map<InstallmentPlan, String>,
    options: Map<Choice, String>,
) {
    // Selected installment plan; null until one is picked.
    private val sourceFlow = MutableStateFlow<InstallmentPlan?>(null)
    val source: StateFlow<InstallmentPlan?> = sourceFlow.asStateFlow()

    // Id of the selected account; null until one is picked.
    private val queryFlow = MutableStateFlow<String?>(null)
    val query: StateFlow<String?> = queryFlow.asStateFlow()

    // Picker for the installment plan, showing the entries of `labels`.
    val calculator: CurrencyPicker = run {
        // Starts with no plan, and RequiredRule makes an unpicked plan fail validation.
        CurrencyPicker(
            labels,
            null,
            firstFlag = MutableStateFlow(true),
            thirdFlag = MutableStateFlow(true),
            rules = listOf(RequiredRule),
        )
    }

    private val firstUnitFlow = MutableStateFlow<AmountPair?>(null)
    val firstUnit: StateFlow<AmountPair?> = firstUnitFlow.asStateFlow()

    private val secondUnitFlow = MutableStateFlow<CurrencyAmount?>(null)
    val secondUnit: StateFlow<CurrencyAmount?> = secondUnitFlow.asStateFlow()

    private val targetFlow = MutableStateFlow<Choice?>(null)
    val target: StateFlow<Choice?> = targetFlow.asStateFlow()

    // Amount field, checked against the contract's minimum and maximum and against
    // the balance of the selected account.
    val chart: DecimalFieldAdapter = run {
        DecimalFieldAdapter(
            code,
            locale,
            null,
            filters = listOf(
                RequiredRule,
                AmountThresholdValidator(locale, true) { contract.minimumAmount.amount },
                ThresholdValidator(locale, true) { contract.maximumAmount.amount },
                BalanceValidator(locale, true) {
                    // Reads the selected account when validation runs. It throws if no account is
                    // selected yet, and lookupValue throws if the id matches no contract account.
                    lookupValue(contract, requireNotNull(queryFlow.value) { StringLookup.a(32768) })
                },
            ),
        )
    }

    /**
     * This field only validates. The chosen target reaches the request through setTarget.
     */
    val table: EnumSetting = run {
        EnumSetting(null, options, filters = listOf(RequiredRule))
    }

    fun setSource(plan: InstallmentPlan) { sourceFlow.value = plan }

    fun setQuery(value: String?) { queryFlow.value = value }

    fun setFirstUnit(pair: AmountPair) {
        firstUnitFlow.value = pair
    }

    fun setSecondUnit(amount: CurrencyAmount) {
        secondUnitFlow.value = amount
    }

    fun clearFirstUnit() {
        firstUnitFlow.value = null
    }

    // Clears the second unit and resets the amount field.
    fun clearSecondUnit() {
        secondUnitFlow.value = null
        // The request is built from secondUnit, not from this field's value, so both are cleared
        // together here.
        chart.reset(null)
    }

    // Clears the target and resets the table field.
    fun clearTable() {
        targetFlow.value = null
        table.reset(null)
    }

    // Clears the source and resets the plan picker.
    fun clearSource() {
        sourceFlow.value = null
        calculator.reset(null)
    }

    fun setTarget(choice: Choice) {
        targetFlow.value = choice
    }

    // Assembles the request; throws if the query, the source or the second unit
    // is missing.
    fun buildResult(): TermDeposit {
        // Query, source and second unit are required, and a missing one throws with the same
        // message for all three.
        val from = requireNotNull(query.value) { StringLookup.a(25270) }
        val src = requireNotNull(source.value) { StringLookup.a(25270) }
        val amount = requireNotNull(secondUnit.value) { StringLookup.a(25270) }
        // Having no target gives a null interest payment method rather than an error.
        val mode = target.value?.let { InterestModeMapper.toInterestMode(it) }
        // Only the plan's durationInMonths goes into the request.
        return TermDeposit(
            counterAccountProductUUID = from,
            termDurationInMonths = src.durationInMonths,
            amount = DateConverter.toMoney(amount),
            interestPaymentMethod = mode,
        )
    }

    // Balance of the contract's account with the given id.
    private fun lookupValue(contract: Contract, s: String): Double {
        // find returns the first account with this id, and no match throws.
        val account = requireNotNull(contract.accounts.find { it.accountId == s }) { StringLookup.a(25265) }
        return account.balance.amount
    }
}
