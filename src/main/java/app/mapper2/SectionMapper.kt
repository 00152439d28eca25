/*
 * Builds a FillSummary from an InvestmentImpact. Templates that convert to null are dropped, a
 * missing templates list gives no fills, and missing explanations leave fees null.
 */
package app.mapper2

import app.domain.FillSummary
import app.model10.InvestmentImpact
import mapping.toModel

internal object SectionMapper {


    fun mapSection(
        impact: InvestmentImpact
    ): FillSummary {
        return FillSummary(
            fills = impact.templates.orEmpty().mapNotNull { it.toModel() },
            fees = impact.explanations?.toDocument()
        )
    }
}
