/*
 * Wraps three authorisation counts in a serializable value type whose equality, hashing and text
 * form are all driven by those counts.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Represents the number of authorisations required.
 */
@Serializable
class AuthorisationRequirements(
    val toBeAuthorisedByUser: Int,
    val toBeAuthorisedByOthers: Int,
    val toBeAuthorisedByUserLegacy: Int,
) {
    /**
     * Two instances are equal only when all three counts match, so field order in the constructor
     * does not matter here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorisationRequirements) return false
        if (toBeAuthorisedByUser != other.toBeAuthorisedByUser) return false
        if (toBeAuthorisedByOthers != other.toBeAuthorisedByOthers) return false
        if (toBeAuthorisedByUserLegacy != other.toBeAuthorisedByUserLegacy) return false
        return true
    }

    /**
     * Folds the counts with a multiplier of 31, so (1, 2, 3) gives 31 * (31 * 1 + 2) + 3 = 1026;
     * Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = toBeAuthorisedByUser
        result = 31 * result + toBeAuthorisedByOthers
        result = 31 * result + toBeAuthorisedByUserLegacy
        return result
    }

    /**
     * Interleaves text from StringLookup with each count in constructor order.
     */
    override fun toString(): String =
        StringLookup.lookup(27889) + toBeAuthorisedByUser +
            StringLookup.lookup(27890) + toBeAuthorisedByOthers +
            StringLookup.lookup(27891) + toBeAuthorisedByUserLegacy +
            StringLookup.lookup(27892)
}
