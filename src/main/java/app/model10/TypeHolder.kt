/*
 * Holds one Label5 value. Because it is marked contextual, its serializer must be registered in
 * the serialization module at runtime. Equality and hash depend only on that value, and toString
 * places it between two looked-up strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class TypeHolder(
    @Contextual
    val type: Label5,
) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is TypeHolder -> return false
        }
        return when {
            this.type != other.type -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return this.type.hashCode()
    }

    override fun toString(): String {
        return StringLookup.get(40219) + this.type + StringLookup.get(40220)
    }
}
