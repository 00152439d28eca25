/*
 * Carries a recurring investment request together with its result, goal, goal summary and plan as
 * one serializable record; order details and essential information default to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class InvestmentOrder(
    val request: RecurringInvestment,
    val result: InvestmentResult,
    val investmentGoal: InvestmentGoal,
    val investmentGoalSummary: InvestmentGoalSummary,
    val investmentGoalPlan: GoalPlan,
    val orderDetails: List<Section3>?=null,
    val essentialInformation : AnswerHint?=null,
)
