/*
 * Holds an investment plan's capital, target year, contributions, chosen profile and optional goal
 * as a serializable record, with a toString that interleaves every field with looked-up text.
 */
package app.model10

import app.strings.StringLookup.sL
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class InvestmentPlan2(
    val requiredCapital: Money,  // 0
    val targetYear: Int,  // 1
    val initialInvestment: Money,  // 2
    val monthlyInvestment: Money,  // 3
    @Contextual val chosenProfile: Keyword,
    @Contextual val goalType: Option2? = null,
    val investmentGoal: String? = null
) {
    override fun toString(): String {
        return sL(26120) + requiredCapital + sL(26121) + targetYear + sL(26122) + initialInvestment + sL(26123) + monthlyInvestment + sL(26124) + chosenProfile + sL(26125) + goalType + sL(26126) + investmentGoal + sL(26127)
    }
}
