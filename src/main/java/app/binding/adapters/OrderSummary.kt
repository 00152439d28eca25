/*
 * Holds optional display values for one order, compared by value as a data class.
 */
package app.binding.adapters

import app.finance.CurrencyAmount

/**
 * Every field has a default, so callers set only what they have; count, active and visible default
 * to 0 or false rather than null.
 */
data class OrderSummary(
    val title: String? = null,
    val subtitle: String? = null,
    val code: String? = null,
    val amount: CurrencyAmount? = null,
    val rate: Double? = null,
    val label: String? = null,
    val note: String? = null,
    val flagged: Boolean? = null,
    val count: Int = 0,
    val active: Boolean? = false,
    val visible: Boolean = false
)
