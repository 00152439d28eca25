/*
 * Serializable single-flag setting whose toString places the flag between two looked-up text
 * fragments.
 */
package app.model10

import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Serializable
data class GoalPlannerSettings(
    val includeGoalPlanner: Boolean,
){
    override fun toString(): String{
        return "${StringLookup.lookup(32407)}$includeGoalPlanner${StringLookup.lookup(32408)}"
    }
}
