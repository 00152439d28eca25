/*
 * Converts the filter form back into a FilterQuery and counts how many filter groups a query uses.
 */
package app.filter2

import app.challenge.Direction
import app.filters.model.SearchQuery
import app.finance.CurrencyAmount
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Counts groups, not fields, so the result runs from 0 to 3. Example: category ALL, only fromDate
 * set and both prices set gives 0 + 1 + 1 = 2.
 */
fun countActiveFilters(filter: SearchQuery.FilterQuery): Int {
    var count = 0
    if (filter.category != Direction.ALL) count++
    if (filter.fromDate != null || filter.toDate != null) count++
    if (filter.minPrice != null || filter.maxPrice != null) count++
    return count
}

fun FilterFormModel.toFilter(
): SearchQuery.FilterQuery {
    val filter = filterFlow.value
    val startDate = startDate.currentValue as LocalDate?
    val endDate = endDate.currentValue as LocalDate?
    val min = (minAmount.currentValue as CurrencyAmount?)?.let { BigDecimal(it.value.toString()) }
    val max = (maxAmount.currentValue as CurrencyAmount?)?.let { BigDecimal(it.value.toString()) }
    return SearchQuery.FilterQuery(
        category = filter,
        fromDate = startDate,
        toDate = endDate,
        minPrice = min,
        maxPrice = max
    )
}

/** The filter helpers under the name the search screens call them by. */
object FilterUtils {
    /** The same as the top-level [app.filter2.countActiveFilters]. */
    fun countActiveFilters(filter: SearchQuery.FilterQuery): Int = app.filter2.countActiveFilters(filter)
}
