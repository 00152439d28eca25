/*
 * Holds a serializable field-and-value string pair whose equals and hashCode use both properties,
 * and whose toString wraps them in looked-up text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class TextPair(val field: String, val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextPair) return false

        if (field != other.field) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = field.hashCode()
        // The result is 31 times the field's hash plus the value's hash, which matches the two
        // checks in equals.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.lookup(52895) + field + StringLookup.lookup(52896) + value + StringLookup.lookup(52897)
    }
}
