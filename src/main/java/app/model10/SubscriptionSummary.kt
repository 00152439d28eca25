/*
 * Serializable current-tax-year subscription amounts; the replaceable amount may be absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionSummary(
    val currentTaxYearSubscription: Amount,
    val replaceableAmountCurrentTaxYear: Amount? = null,
)
