/*
 * Serializable bank account record; product id and customer balance are optional and default to
 * null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class BankAccount(
    val name: String,
    val bankBranchCode: String,
    val accountNumber: String,
    val productId: String? = null,
    val customerBalance: Money? = null
)
