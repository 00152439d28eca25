/*
 * Serializable flag for adding a second account holder, with optional nickname and email.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountHolderDetails(
    val addSecondAccountHolder: Boolean,
    val nickname: String? = null,
    val email: String? = null
)
