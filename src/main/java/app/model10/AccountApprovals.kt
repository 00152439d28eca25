/*
 * Serializable named accounts with two optional approval flags, null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountApprovals(
    val accounts: List<NamedAccount>,
    val directDebitApproval: Boolean? = null,
    val requirementApproval: Boolean? = null
)
