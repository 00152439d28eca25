/*
 * Wraps a mutable list of Beneficiary items for kotlinx.serialization.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class EligibleAccounts(
    val eligibleAccounts: MutableList<Beneficiary>
)
