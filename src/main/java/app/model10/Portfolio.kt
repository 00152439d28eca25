/*
 * Holds one portfolio's data as a serializable value: an id, a type and a total value, plus
 * optional figures and lists that default to null when missing from the input. Equality, hashing
 * and text output are written by hand. All three use the same thirteen properties, private ones
 * included, so instances with equal content compare equal and hash alike.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class Portfolio(
    val portfolioId: String,
    @Contextual
    val portfolioType: Choice4,
    val totalValue: Amount,
    val name: String? = null,
    val netAssetValueResult: Amount? = null,
    private val portfolioInformation: List<AccountEntry2>? = null,
    val performances: List<Measurement2>? = null,
    val singleBuyAllowed: Boolean? = null,
    val positions: List<Position>? = null,
    val results: List<PeriodWithPercentage>? = null,
    val permissions: List<@Contextual PaymentCode>? = null,
    val investmentImpact: InvestmentImpact? = null,
    private val assetAllocations: List<AssetAllocation>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Portfolio) return false

        // Lists are compared element by element in order, and a null property matches only null.
        if (portfolioId != other.portfolioId) return false
        if (portfolioType != other.portfolioType) return false
        if (totalValue != other.totalValue) return false
        if (name != other.name) return false
        if (netAssetValueResult != other.netAssetValueResult) return false
        if (portfolioInformation != other.portfolioInformation) return false
        if (performances != other.performances) return false
        if (singleBuyAllowed != other.singleBuyAllowed) return false
        if (positions != other.positions) return false
        if (results != other.results) return false
        if (permissions != other.permissions) return false
        if (investmentImpact != other.investmentImpact) return false
        if (assetAllocations != other.assetAllocations) return false

        return true
    }

    /**
     * Folds each property in constructor order as result = result * 31 + hash. A null property
     * adds 0, because Kotlin's hashCode on a null receiver returns 0. For example, if portfolioId
     * hashes to 1 and portfolioType to 2, the value is 33 after the portfolioType step. Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = portfolioId.hashCode()
        result *= 31
        result += portfolioType.hashCode()
        result *= 31
        result += totalValue.hashCode()
        result *= 31
        result += name.hashCode()
        result *= 31
        result += netAssetValueResult.hashCode()
        result *= 31
        result += portfolioInformation.hashCode()
        result *= 31
        result += performances.hashCode()
        result *= 31
        result += singleBuyAllowed.hashCode()
        result *= 31
        result += positions.hashCode()
        result *= 31
        result += results.hashCode()
        result *= 31
        result += permissions.hashCode()
        result *= 31
        result += investmentImpact.hashCode()
        result *= 31
        result += assetAllocations.hashCode()
        return result
    }

    override fun toString(): String {
        // Alternates labels, fetched from StringLookup by fixed index, with the property values;
        // null properties print as "null".
        return StringLookup.get(24117) + portfolioId +
                StringLookup.get(24118) + portfolioType +
                StringLookup.get(24119) + totalValue +
                StringLookup.get(24120) + name +
                StringLookup.get(24121) + netAssetValueResult +
                StringLookup.get(24122) + portfolioInformation +
                StringLookup.get(24123) + performances +
                StringLookup.get(24124) + singleBuyAllowed +
                StringLookup.get(24125) + positions +
                StringLookup.get(24126) + results +
                StringLookup.get(24127) + permissions +
                StringLookup.get(24128) + investmentImpact +
                StringLookup.get(24129) + assetAllocations +
        StringLookup.get(24130)
    }
}
