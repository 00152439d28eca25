/*
 * Serializable account record holding a name, number, Money balance and a last-account flag.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountInfo(
    val accountName : String,
    val accountNumber: String,
    val balance: Money,
    val isLastAccount: Boolean,
)
