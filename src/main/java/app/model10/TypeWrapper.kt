/*
 * Wraps a single StringToken in a serializable class whose equality, hash and text all follow that
 * token.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class TypeWrapper(
    @Contextual
    val type: StringToken
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeWrapper)
            return false
        if (type != other.type)
            return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return StringLookup.get(30134) + type + StringLookup.get(30135)
    }

}
