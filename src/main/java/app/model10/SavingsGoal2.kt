package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in InvestmentPlanResponse.investmentGoalSummary. Those models read none of its fields, so it declares none.
 */
@Serializable
class SavingsGoal2
