package app.model10

import kotlinx.serialization.Serializable

/**
 * The impact of an investment as SectionMapper reads it: message templates and the fee
 * explanations. Either may be absent and decodes as null.
 */
@Serializable
data class InvestmentImpact(
    val templates: List<TemplateMessage>? = null,
    val explanations: ExplanationItems? = null
)
