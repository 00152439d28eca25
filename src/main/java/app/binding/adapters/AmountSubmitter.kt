@file:JvmName("AmountSubmitter")

package app.binding.adapters

import app.finance.CurrencyAmount
import app.strings.PriceView

// The second argument of setAmount is left at its default value.
fun PriceView.submitAmount(amount: CurrencyAmount?) {
    setAmount(amount)
}

/**
 * Both values are forwarded as given, nulls included.
 */
fun PriceView.submitRate(rateAmount: Double?, currencyCode: String?) {
    setAmountValue(rateAmount, currencyCode)
}
