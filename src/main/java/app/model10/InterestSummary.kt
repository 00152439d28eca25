/*
 * Holds the total interest at the end of the term; the yearly figure may be null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class InterestSummary(
    val totalInterestAtEndOfTerm: Money,
    val yearlyInterest: Money? = null,
)
