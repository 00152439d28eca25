package money

import app.finance.Adjustment
import app.finance.CurrencyAmount

/** How an amount is shown beside a header, as the account screen names it. */
object AmountDisplay {
    /** The amount alone: [Adjustment.AmountOnly]. */
    @Suppress("FunctionName")
    fun Value(amount: CurrencyAmount): Adjustment = Adjustment.AmountOnly(amount)
}
