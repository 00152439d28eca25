/*
 * Serializable investment profile: a required profile code, with SFDR agreement and goal data null
 * when absent.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class InvestmentProfile(
    @Contextual
    val selectedProfileCode: Keyword,
    val sfdrAgreement: Boolean? = null,
    val investmentGoalData: InvestmentGoal? = null
)
