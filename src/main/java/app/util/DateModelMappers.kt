package app.util

import app.finance.CurrencyAmount
import app.model10.DateRangedAmount
import converters.toCurrencyAmount

/**
 * The limit's amount as the [CurrencyAmount] the limit screens list (ListScreens takes the group's
 * items as currencies); its decimal text is parsed, so bad text throws.
 */
fun DateRangedAmount.toDateModel(): CurrencyAmount = amount.toCurrencyAmount()
