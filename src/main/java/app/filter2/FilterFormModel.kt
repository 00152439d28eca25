/*
 * Holds the editable state of the filter dialog, seeded from a FilterQuery. The category lives in
 * its own state flow, while the two dates and two amounts are form fields listed as the group's
 * children. The maximum amount is checked against whatever the minimum field holds at the time.
 */
package app.filter2

import app.challenge.Direction
import app.filters.model.SearchQuery
import app.finance.Code
import app.finance.CurrencyAmount
import app.form4.FormField
import app.form4.SettingGroup
import app.format2.DateFieldAdapter
import app.format2.DecimalFieldAdapter
import app.validation.AmountThresholdValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

class FilterFormModel(
    val formatter: Code,
    locale: Locale,
    query: SearchQuery.FilterQuery,
) : SettingGroup() {
    private val filterState = MutableStateFlow(query.category)
    val filterFlow = filterState.asStateFlow()

    val startDate = DateFieldAdapter(query.fromDate, locale)
    val endDate = DateFieldAdapter(query.toDate, locale)
    /**
     * Prices arrive as BigDecimal and are turned into Double to build a CurrencyAmount; a null
     * price leaves its field empty.
     */
    private val min = query.minPrice?.let { CurrencyAmount(formatter, it.toDouble()) }
    val minAmount = DecimalFieldAdapter(formatter, locale, min)
    private val max = query.maxPrice?.let { CurrencyAmount(formatter, it.toDouble()) }
    /**
     * The minimum is read inside the lambda on each check, so later edits to minAmount are seen;
     * an empty minimum counts as 0.0.
     */
    private val amountValidators = listOf(
        AmountThresholdValidator(locale, true, 0) {
            (minAmount.currentValue as CurrencyAmount?)?.value ?: 0.0
        }
    )
    val maxAmount = DecimalFieldAdapter(
        formatter, locale, max,
        filters = amountValidators,
    )
    override val children: List<FormField> = listOf(startDate, endDate, minAmount, maxAmount)

    fun setFilter(filter: Direction) {
        filterState.value = filter
    }
}
