/*
 * Serializable wrapper for an optional Account3, null when absent from the input.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountSelection(
    val selectedAccount: Account3? = null
)
