package app.domain

import app.finance.CurrencyAmount

/** The details of an order. */
data class OrderDetails(
        val orderType: CurrencyAmount?,
        val extended: Boolean?,
        val quantity: Int?,
        val duration: Frequency,
        val symbol: String,
        val exchange: String,
        val clientRef: String?,
        val expiry: java.time.LocalDate?,
        val legs: List<Allocation>?,
        val accountId: String,
        val routing: String?,
        val market: String,
        val limitPrice: Double?)
