package app.account3

import app.finance.CurrencyAmount

/**
 * A summary of a batch of payments: the amount and count of the payments, of the bounced ones and
 * of all together, the counter accounts first used in it, and one entry per payment.
 */
data class Application2(
    val billAmount: CurrencyAmount,
    val billCount: Int,
    val toolAmount: CurrencyAmount,
    val toolCount: Int,
    val entityAmount: CurrencyAmount,
    val entityCount: Int,
    val dateCaptureItems: BatchCheck? = null,
    val partyList: List<PayeeRequest> = emptyList(),
) {
    /** The number of payments, the same as [billCount]. */
    val itemCount: Int get() = billCount

    /** The number of all entries together, the same as [entityCount]. */
    val summaryCount: Int get() = entityCount

    /** The amount of all entries together, the same as [entityAmount]. */
    val summaryAmount: CurrencyAmount get() = entityAmount
}
