package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in InvestmentOrder.investmentGoalPlan. Those models read none of its fields, so it declares none.
 */
@Serializable
class GoalPlan
