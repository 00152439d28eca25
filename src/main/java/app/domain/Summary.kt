package app.domain

import app.finance.CurrencyAmount
import app.strings.StringLookup

/**
 * The minimum and maximum prices are optional independently. Equality covers all five fields, so
 * identical prices with different text are unequal.
 */
class Summary(
    val minPrice: CurrencyAmount?,
    val maxPrice: CurrencyAmount?,
    val currency: String?,
    val symbol: String?,
    val text: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Summary) return false

        if (minPrice != other.minPrice) return false
        if (maxPrice != other.maxPrice) return false
        if (currency != other.currency) return false
        if (symbol != other.symbol) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minPrice?.hashCode() ?: 0
        result = 31 * result + (maxPrice?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        return result
    }

    // The beneficiary flow reads a fund by these names. As in DocumentMapper.toModel, the label
    // falls back to the name and the first amount to the second.

    /** The fund's display name; the same as [currency]. */
    val label: String? get() = currency

    /** The fund's reference, which the flow matches a selection on; the same as [text]. */
    val name: String get() = text

    /** The amount in the fund's own currency; the same as [minPrice]. */
    val codeAmount: CurrencyAmount? get() = minPrice

    /** The amount in US dollars; the same as [maxPrice]. */
    val usdAmount: CurrencyAmount? get() = maxPrice

    /** The fund's product id; the same as [symbol]. */
    val category: String? get() = symbol

    override fun toString(): String {
        return StringLookup.get(50952) + minPrice + StringLookup.get(50953) + maxPrice + StringLookup.get(50954) +
            currency + StringLookup.get(50955) + symbol + StringLookup.get(50956) + text + StringLookup.get(50957)
    }
}
