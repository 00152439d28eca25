package app.model10

import kotlinx.serialization.Serializable

/**
 * Only amount is required; goal and acceptance flag decode to null when missing.
 */
@Serializable
data class InvestmentPlan(
    val amount: Money, // The amount of money to be invested
    val investmentGoal: CapitalTarget? = null, // Describes the goal of the invesment
    val acceptInfeasibleGoal: Boolean? = null // The desired investment goal is infeasible and the user accepts that
)
