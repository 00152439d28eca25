/*
 * Goal summary kept as strings; only monthlyInvestment may be omitted or null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class InvestmentGoalSummary(
    val targetYear: String,        // WICHTIG: Muss da sein!
    val requiredCapital: String,
    val profile: String,
    val monthlyInvestment: String? = null
)
