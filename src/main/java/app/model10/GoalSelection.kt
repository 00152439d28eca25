/*
 * Serializable wrapper carrying one ScenarioReport as the goal plan.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class GoalSelection(
    val goalPlan: ScenarioReport
)
