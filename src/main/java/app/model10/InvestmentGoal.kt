package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// Investment goal
@Serializable
data class InvestmentGoal(
    @Contextual
    val goalType: GoalType,
    val targetYear: Int,
    val requiredCapital: Money,
    val initialInvestment: Money,
    val monthlyInvestment: Money,
    val customGoal: String? = null
)
