/*
 * Bundles an investment plan request with its verdict, goal, goal summary and scenario report for
 * kotlinx serialization.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Because orderDetails defaults to null, decoding accepts input that leaves the field out.
 */
@Serializable
data class InvestmentPlanResponse(
    val request: InvestmentPlan,
    val result: Verdict,
    val investmentGoal: InvestmentGoal,
    val investmentGoalSummary: SavingsGoal2,
    val investmentGoalPlan: ScenarioReport,
    val orderDetails: List<Section3>? = null
) {
    /**
     * Interleaves numbered lookup fragments with each property, so a missing orderDetails prints
     * as null.
     */
    override fun toString() = StringLookup.get(10116) + request + StringLookup.get(10117) + result + StringLookup.get(10118) + investmentGoal + StringLookup.get(10119) + investmentGoalSummary + StringLookup.get(10120) + investmentGoalPlan + StringLookup.get(10121) + orderDetails + StringLookup.get(10122)
}
