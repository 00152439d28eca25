/*
 * Serializable holder for an overall impact aggregate, per-fund aggregates and a source label;
 * each field defaults to null when missing.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ImpactReport(
    val impactAggregate: ImpactAggregate? = null,
    val impactPerFund: List<ImpactAggregate>? = null,
    val dataSource: String? = null
)
