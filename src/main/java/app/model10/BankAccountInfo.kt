/*
 * Serializable snapshot of a bank account: identity, IBAN, Money balance and profile flag.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class BankAccountInfo (
    val productId: String,
    val name: String,
    val iban: String,
    val balance: Money,
    val canAddIbanToProfile: Boolean,
)
