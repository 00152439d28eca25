package app.model10

import kotlinx.serialization.Serializable

/**
 * The limits an account may use, whether it is joint, and the proposal that words the summary.
 */
@Serializable
data class AccountLimitsSummary(
    val availableLimits: List<DateRangedAmount>,
    val isJointAccount: Boolean,
    val summaryWording: Proposal,
)
