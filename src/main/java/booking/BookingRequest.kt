/*
 * Holds one booking request's state with equality, hashing and text output written by hand.
 */
package booking

import app.instruction.Instruction
import app.strings.StringLookup

class BookingRequest(
    val owner: ErrorKind,
    val config: Instruction?,
    private val title: String?,
    val label: String?,
    val description: String?,
    val items: List<String>,
) {
    /** The kind of the request's state; the same as [owner]. */
    val kind: ErrorKind get() = owner

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingRequest) return false
        // Owner is compared by identity, so two requests are equal only when they share the same
        // owner instance.
        if (owner !== other.owner) return false
        if (config != other.config) return false
        if (title != other.title) return false
        if (label != other.label) return false
        if (description != other.description) return false
        return items == other.items
    }

    override fun hashCode(): Int {
        // Null fields add 0; with all nullable fields null, the result works out to owner's hash
        // times 31 to the fifth, plus the items hash.
        var result = owner.hashCode()
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        // Includes the private title, so text output shows a field that has no public getter.
        return StringLookup.get(36350) +
                owner +
                StringLookup.get(36351) +
                config +
                StringLookup.get(36352) +
                title +
                StringLookup.get(36353) +
                label +
                StringLookup.get(36354) +
                description +
                StringLookup.get(36355) +
                items +
                StringLookup.get(36356)
    }
}
