/*
 * Serializable summary of a total invested amount, a standard-scenario amount at the horizon and a
 * feasibility percentage, printed between looked-up strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class ScenarioSummary(val totalInvestedAmount: Amount, val standardScenarioAtHorizonAmount: Amount, val feasibility: Percentage)
{
    override fun toString() = StringLookup.get(7303) + totalInvestedAmount + StringLookup.get(7304) + standardScenarioAtHorizonAmount + StringLookup.get(7305) + feasibility + StringLookup.get(7306)
}
