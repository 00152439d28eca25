/*
 * Holds the candidate SPOC subgroups for a selection, plus an optional UUID and email for the
 * chosen one. The UUID needs a contextual serializer registered at runtime. Equality and hashing
 * use all three fields in the same order, and toString splices them between StringLookup text
 * pieces.
 */
package app.model10

import app.strings.StringLookup
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class SpocSelection(
    val cddPotentialSpocSubgroups: List<SpocGroup>,
    @Contextual
    val selectedSpocUUID: UUID? = null,
    val selectedSpocEmail: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpocSelection) return false

        // This uses List equality, which compares elements pairwise in order, so the same groups
        // in another order are unequal.
        if (cddPotentialSpocSubgroups != other.cddPotentialSpocSubgroups) return false
        if (selectedSpocUUID != other.selectedSpocUUID) return false
        if (selectedSpocEmail != other.selectedSpocEmail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cddPotentialSpocSubgroups.hashCode()
        // A null UUID or email adds 0, so an unselected state hashes only from the list.
        result = 31 * result + (selectedSpocUUID?.hashCode() ?: 0)
        result = 31 * result + (selectedSpocEmail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.lookup(25698) + cddPotentialSpocSubgroups + StringLookup.lookup(25699) + selectedSpocUUID + StringLookup.lookup(25700) + selectedSpocEmail + StringLookup.lookup(25701)
    }
}
