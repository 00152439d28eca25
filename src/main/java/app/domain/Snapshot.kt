package app.domain

import app.finance.Adjustment

/**
 * Every field is nullable, so any part may be absent.
 *
 * [status] and [trades] hold the cost and confirmation groups ProductMapper.mapSummary builds;
 * [orders] is the pricing adjustment the price header shows.
 */
data class Snapshot(
        val status: List<Allocation>?,
        val trades: List<Allocation>?,
        val orders: Adjustment?,
        val complete: Boolean?) {
    /** The same as [status]: the groups the buy flow lists as annotations. */
    val annotationEntries: List<Allocation>? get() = status
}
