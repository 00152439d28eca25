/*
 * Pairs a SubscriptionSummary with optional fixed-rate DateRange terms, which decode as null when
 * the field is absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class FixedRateSubscription(
    val subscription: SubscriptionSummary,
    val fixedRateTerms: DateRange? = null
)
