/*
 * Serializable record of a repeating investment. Frequency is serialized through a contextually
 * registered serializer, and the day and goal default to null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RecurringInvestment(
    val amount: Money,
    @Contextual
    val frequency: Frequency,
    val dayOfMonth: Int? = null,
    val investmentGoal: InvestmentGoal? = null,
)
