/*
 * Holds a phone type Tag and the number text as a serializable value whose equality, hash and text
 * form all use both fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class PhoneEntry(
    @Contextual
    val phoneType: Tag,
    val phoneNumber: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneEntry) return false
        if (phoneType != other.phoneType) return false
        // Numbers are compared as exact strings, so the same digits written with different spacing
        // or punctuation make unequal entries.
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    override fun hashCode(): Int {
        var result = phoneType.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels come from the string table
        return StringLookup.get(4291) + phoneType + StringLookup.get(4292) + phoneNumber + StringLookup.get(4293)
    }

}
