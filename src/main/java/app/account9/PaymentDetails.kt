/*
 * Describes a payment by a required name, plus an optional reference, note and amount.
 */
package app.account9

import app.finance.CurrencyAmount

data class PaymentDetails(
    val name: String,
    val reference: String? = null,
    val note: String? = null,
    val amount: CurrencyAmount? = null
)
