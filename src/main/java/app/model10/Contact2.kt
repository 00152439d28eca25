/*
 * An immutable serializable record of an optional address, country and move-out date, compared by
 * value, with equals and hashCode built over the same three fields.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Serializable
class Contact2(
        private val address: Address? = null,
        private val country: Country? = null,
        @Contextual private val dateMovedOut: LocalDate? = null,
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Contact2 -> false

        address != other.address -> false
        country != other.country -> false
        dateMovedOut != other.dateMovedOut -> false

        else -> true
    }

    /**
     * Each null field contributes 0 and each step multiplies by 31, so objects equal under equals
     * always share a hash.
     */
    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (dateMovedOut?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
            StringLookup.get(23097) + address + StringLookup.get(23098) + country +
                    StringLookup.get(23099) + dateMovedOut + StringLookup.get(23100)
}
