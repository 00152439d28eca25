/*
 * Links a label and source BankAccount to a target amount that defaults to null.
 */
package app.account5

import app.finance.BankAccount
import app.finance.CurrencyAmount

data class Reference(
    val label: String,
    val target: CurrencyAmount? = null,
    val source: BankAccount
)
