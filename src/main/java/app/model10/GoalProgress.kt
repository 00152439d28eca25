/*
 * Serializable goal status with target, remaining amount and progress, each defaulting to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
data class GoalProgress(val targetAmount: Money? = null, val remainingAmount: Money? = null, val progress: PercentValue? = null)
