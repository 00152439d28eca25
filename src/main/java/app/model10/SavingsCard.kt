/*
 * Card with an icon, a name and goal progress; the icon's serializer is resolved from context.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SavingsCard(
    @Contextual val icon: LinkType,
    val name: String,
    val savingsGoal: GoalProgress
)
