/*
 * Pairs a SealedKind subtype with a string value as a serializable value object. The subtype is
 * contextual, so a serializer for it must be registered in the serializers module in use.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class TypedValue2(
    @Contextual private val subtype: SealedKind,
    private val value: String
) {

    /**
     * Frames subtype and value with looked-up strings.
     */
    override fun toString(): String {
        return StringLookup.get(52704) + subtype + StringLookup.get(52705) + value + StringLookup.get(52706)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypedValue2) return false
        if (subtype != other.subtype) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Combines subtype then value with factor 31, matching the two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = subtype.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

}
