/*
 * Binds a summary to the card only when one is given, and otherwise returns null without touching
 * the card.
 */
@file:JvmName("OrderDispatch")

package app.binding.adapters

import app.strings.OrderCard

fun OrderCard.dispatchOrder(summary: OrderSummary?): Unit? {
    return summary?.let {
        bind(it)
    }
}
