/*
 * Holds an optional LocalDate, serialized through a contextual serializer, and bases equality,
 * hashing and text output on that date alone.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable
class FoundationDate(@Contextual private val foundationDate: LocalDate? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoundationDate) return false
        if (foundationDate != other.foundationDate) return false
        return true
    }

    /**
     * A missing date hashes to 0, so two empty instances are equal and hash alike.
     */
    override fun hashCode(): Int = foundationDate?.hashCode() ?: 0

    override fun toString(): String =
            StringLookup.lookup(16824) + foundationDate + StringLookup.lookup(16825)
}
