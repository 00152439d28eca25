/*
 * Interest percentage for an amount band whose optional bounds default to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class InterestAmountRange(
    val interestPercentage: Percentage,
    val amountFrom: Money? = null,
    val amountTo: Money? = null
)
