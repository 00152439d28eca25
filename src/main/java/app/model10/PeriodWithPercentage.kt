/*
 * Pairs a required period string with an optional percentage, compared, hashed and printed by
 * value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class PeriodWithPercentage(
        val period: String,
        val percentage: Percentage? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodWithPercentage) return false

        if (period != other.period) return false
        if (percentage != other.percentage) return false

        return true
    }

    override fun hashCode(): Int {
        // For a null percentage the hash is 31 times the period's hash, since null adds 0.
        var result = period.hashCode()
        result = 31 * result + (percentage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A missing percentage shows as the text null between the lookup strings.
        return StringLookup.get(5144) + period + StringLookup.get(5145) + percentage + StringLookup.get(5146)
    }
}
