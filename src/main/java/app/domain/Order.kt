/*
 * Models an order as a sealed base that holds every field, with two subclasses that fix the side
 * and fill in the fields that side does not use. Buy orders keep a caller-chosen duration and
 * quantity and never carry a price or all-or-none flag. Sell orders are always one-time and never
 * carry a quantity.
 */
package app.domain

import app.finance.CurrencyAmount

sealed class Order(
        val symbol: String,
        val accountId: String,
        val clientRef: String,
        val side: Side,
        val duration: Frequency,
        val quantity: Int? = null,
        val instrument: CurrencyAmount? = null,
        val price: Double? = null,
        val allOrNone: Boolean? = null,
        val comment: String? = null) {

    /**
     * Requires a non-null instrument, while the base type allows null.
     */
    class BuyOrder(
            symbol: String,
            accountId: String,
            clientRef: String,
            duration: Frequency,
            quantity: Int?,
            instrument: CurrencyAmount,
            comment: String? = null) :
            Order(
                    symbol,
                    accountId,
                    clientRef,
                    Side.BUY,
                    duration,
                    quantity,
                    instrument,
                    null,
                    null,
                    comment)

    /**
     * Every argument after clientRef has a default, so a sell order can be built from symbol,
     * account and client reference alone.
     */
    class SellOrder(
            symbol: String,
            accountId: String,
            clientRef: String,
            instrument: CurrencyAmount? = null,
            price: Double? = null,
            allOrNone: Boolean? = null,
            comment: String? = null) :
            Order(
                    symbol,
                    accountId,
                    clientRef,
                    Side.SELL,
                    Frequency.ONETIME,
                    null,
                    instrument,
                    price,
                    allOrNone,
                    comment)
}
