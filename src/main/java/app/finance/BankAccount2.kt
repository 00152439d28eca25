/*
 * Holds an account's name with an optional balance and optional account identifiers, serializable
 * with kotlinx.serialization.
 */
package app.finance

import kotlinx.serialization.Serializable

@Deprecated("")
@Serializable
data class BankAccount2(
    val balance: CurrencyAmount?,
    val name: String,
    val sortCode: String?,
    val accountNumber: String?,
    val iban: String?,
    val foreignAccount: String?,
)
