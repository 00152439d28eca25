/*
 * Holds a date paired with an Amount as a serializable value whose equality, hash and text form
 * all use both fields.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class DatedValue(
    @Contextual val valueDate: LocalDate,
    val value: Amount
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatedValue) return false
        if (valueDate != other.valueDate) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = valueDate.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels come from the string table
        return StringLookup.get(4285) + valueDate + StringLookup.get(4286) + value + StringLookup.get(4287)
    }

}
