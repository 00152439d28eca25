/*
 * A serializable pairing of a subgroup name with a list of PartyName entries. Equality and hashing
 * use both fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * A named subgroup together with its list of potential SPoC entries.
 */
@Serializable
class SpocGroup(
    val subgroupName: String,
    val cddPotentialSpocList: List<PartyName>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpocGroup) return false

        if (subgroupName != other.subgroupName) return false
        // List equality is element by element in order, so the same entries in a different order
        // compare unequal.
        if (cddPotentialSpocList != other.cddPotentialSpocList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subgroupName.hashCode()
        result = 31 * result + cddPotentialSpocList.hashCode()
        return result
    }

    override fun toString(): String {
        // Joins fixed text from StringLookup with the name and the list's own toString.
        return StringLookup.get(26894) + subgroupName + StringLookup.get(26895) +
                cddPotentialSpocList + StringLookup.get(26896)
    }
}
