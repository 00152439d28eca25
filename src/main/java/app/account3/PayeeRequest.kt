/*
 * Payee request whose six fields, including the source and target accounts, are all required and
 * non-null.
 */
package app.account3

import app.finance.BankAccount
import app.finance.CurrencyAmount

data class PayeeRequest(
    val name: String,
    val label: String,
    val source: BankAccount,
    val reference: String,
    val target: BankAccount,
    val options: CurrencyAmount,
)
