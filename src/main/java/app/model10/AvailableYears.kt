/*
 * Serializable wrapper around a list of years, compared, hashed and printed through that list
 * alone.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class AvailableYears(
    val years: List<Int>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableYears) return false

        // List equality is ordered, so the same years in another order, or with extra duplicates,
        // are not equal.
        if (years != other.years) return false

        return true
    }

    override fun hashCode(): Int {
        // Delegates to the list hash so it agrees with equals.
        return years.hashCode()
    }

    override fun toString(): String {
        return StringLookup.get(52549) + years + StringLookup.get(52550)
    }
}
