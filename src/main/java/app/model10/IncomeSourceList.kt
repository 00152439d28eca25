/*
 * Serializable holder for a list of IncomeSource2 entries; equality, hash and text form all
 * delegate to that one list.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class IncomeSourceList(
    private val sourceOfIncomeList: List<IncomeSource2>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncomeSourceList) return false

        // List equality compares element by element in order, so the same sources in a different
        // order are unequal.
        if (sourceOfIncomeList != other.sourceOfIncomeList) return false

        return true
    }

    override fun hashCode(): Int {
        return sourceOfIncomeList.hashCode()
    }

    override fun toString(): String {
        return StringLookup.get(26650) + sourceOfIncomeList + StringLookup.get(26651)
    }
}
