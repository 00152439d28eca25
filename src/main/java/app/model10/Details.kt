/*
 * Wraps an optional serializable description, and compares, hashes and prints instances by that
 * one field.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class Details(
    public val description: String? = null,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Details) return false
        if (description != other.description) return false
        return true
    }

    public override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 when description is null, which matches equals
        // treating two nulls as equal.
        val result = description.hashCode()
        return result
    }

    public override fun toString(): String =
        StringLookup.get(17173) + this.description + StringLookup.get(17174)
}
