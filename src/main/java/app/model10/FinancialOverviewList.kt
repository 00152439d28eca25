/*
 * Serializable wrapper that holds Reference values under the financialYearOverviews key.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class FinancialOverviewList(val financialYearOverviews: List<Reference>)
