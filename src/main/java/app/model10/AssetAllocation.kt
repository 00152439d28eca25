/*
 * Holds one serializable allocation entry: a category key with its fund ids, quoted money value
 * and weight within the portfolio.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable data class AssetAllocation(
    @Contextual val assetCategory: KeyType,
    val fundIds: List<String>,
    val quotationValue: Money,
    val weightWithinPortfolio: PercentValue
) {
    /**
     * Labels come from StringLookup by fixed ids between the field values.
     */
    override fun toString() = StringLookup.get(28578) + assetCategory + StringLookup.get(28579) + fundIds + StringLookup.get(28580) + quotationValue+ StringLookup.get(28581) + weightWithinPortfolio + StringLookup.get(28582)
}
