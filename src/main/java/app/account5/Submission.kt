/*
 * Holds a submitted amount with its Status2 state, reference, PaymentRoute and note.
 */
package app.account5

import app.account3.PaymentRoute
import app.finance.CurrencyAmount

data class Submission(
    val account: CurrencyAmount,
    val state: Status2,
    val reference: String,
    val kind: PaymentRoute,
    val note: String
)
