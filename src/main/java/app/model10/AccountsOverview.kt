/*
 * Serializable holder of three optional BankAccount3 lists, each null when missing from the input.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountsOverview(
    val accounts: List<BankAccount3>? = null,
    val balances: List<BankAccount3>? = null,
    val transactions: List<BankAccount3>? = null
)
