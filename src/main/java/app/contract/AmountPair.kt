/*
 * Holds one required amount and a second that may be null.
 */
package app.contract

import app.finance.CurrencyAmount

data class AmountPair(
    val first: CurrencyAmount,
    val second: CurrencyAmount?,
)
