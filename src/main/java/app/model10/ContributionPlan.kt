/*
 * Serializable record of a contribution's frequency and amount, both kept as unparsed strings.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ContributionPlan(
    val frequency: String,
    val amount: String
)
