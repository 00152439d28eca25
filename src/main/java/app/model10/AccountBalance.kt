/*
 * Serializable account balance record: only reference is required, other fields default to null
 * when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountBalance(
    val reference: String,
    val productId: String? = null,
    val name: String? = null,
    val balance: Money? = null,
    val availableBalance: Money? = null
)
