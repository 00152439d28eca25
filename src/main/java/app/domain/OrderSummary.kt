package app.domain

import app.finance.CurrencyAmount
import app.finance.Resource

/**
 * The properties below are computed once when the object is built, and copy() recomputes them.
 * They are left out of equals and hashCode.
 */
data class OrderSummary(
    val type: FillSummary?,
    val reference: String?,
    val parent: CurrencyAmount?,
    val name: String,
    val items: List<ItemRef>?,
    val flags: List<Flag>?,
    val state: OfferFlow,
    val entries: List<PurchaseLine>,
    val history: List<HistorySnapshot>?,
    val flagged: Boolean?,
    val account: CurrencyAmount,
) {
    /**
     * A null flags list counts as single buy not allowed.
     */
    val singleBuyAllowed = flags?.contains(Flag.SINGLE_BUY_ALLOWED) ?: false

    // Details of the items, skipping items without one.
    val handles: List<Resource> = items?.mapNotNull { it.detail } ?: emptyList()

    /** The portfolio's funds: the same as [entries]. */
    val positions: List<PurchaseLine> get() = entries

    /** The charges of the portfolio: the same as [items]. */
    val owners: List<ItemRef>? get() = items

    /** Whether a single buy is allowed, as the portfolio reports it: the same as [flagged]. */
    val isSingleBuyAllowed: Boolean? get() = flagged
}
