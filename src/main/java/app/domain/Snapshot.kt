/*
 * Holds orders, trades, a status and a completion flag, all nullable.
 */
package app.domain

import app.finance.Adjustment

data class Snapshot(
        val orders: List<*>?,
        val trades: List<*>?,
        val status: Adjustment?,
        val complete: Boolean?)
