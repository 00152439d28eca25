/*
 * Immutable value pairing a CurrencyAmount with title, reference, message and enabled flag.
 */
package app.payments

import app.finance.CurrencyAmount

data class ConsentRequest(
    val account: CurrencyAmount,
    val title: String,
    val reference: String,
    val message: String,
    val enabled: Boolean,
)
