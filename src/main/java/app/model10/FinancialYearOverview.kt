/*
 * Serializable wrapper that holds only a required list of Person3 entries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class FinancialYearOverview(
    val financialYearOverviewPersons: List<Person3>,
)
