/*
 * Serializable report that pairs a list of Scenario entries with a totalInvestedAmount Money value
 * and a feasibility PercentValue.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ScenarioReport(
    val scenarios: List<Scenario>,
    val totalInvestedAmount: Money,
    val feasibility: PercentValue
)
