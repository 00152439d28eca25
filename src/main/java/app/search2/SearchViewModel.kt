/*
 * Sets up a decimal input field. A locale-aware adapter is built once with required, number and
 * amount-threshold rules, and it reads its current text from a state flow that setQuery writes.
 */
package app.search2

import app.finance.Code
import app.finance.CurrencyAmount
import app.format2.DecimalFieldAdapter
import app.validation.AmountThresholdValidator
import app.validation.LocaleNumberValidator
import app.validation.RequiredRule
import app.validation.Rule
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

class SearchViewModel(
    code: Code,
    locale: Locale,
    currency: CurrencyAmount?
) {

    /**
     * Starts as null, meaning no text yet. This same flow object is handed to the adapter as its
     * existing text state, so values written by setQuery reach it.
     */
    private val queryState = MutableStateFlow<String?>(null)

    val pager: DecimalFieldAdapter

    init {
        val numberValidator = LocaleNumberValidator(locale)
        val amountValidator = AmountThresholdValidator(locale)
        val rules = listOf<Rule>(
            RequiredRule,
            numberValidator,
            amountValidator
        )

        pager = DecimalFieldAdapter(
            formatter = code,
            locale = locale,
            currency = currency,
            existingTextState = queryState,
            filters = rules
        )
    }

    fun setQuery(query: String) {
        queryState.value = query
    }
}
