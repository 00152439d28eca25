/*
 * Serializable impact summary whose fields all default to null, so decoding accepts input that
 * lacks any of them.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ImpactSummary(
    val fundInfo: FundInfo? = null,
    val impactMetrics: List<Measurement>? = null,
    val sustainableDevelopmentGoals: List<Int>? = null,
    val sdgs: ExplanationItems? = null,
    val tiles: List<TemplateMessage>? = null
)
