/*
 * Holds a single serializable access code string, and compares, hashes and prints instances by
 * that string alone.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class AccessCode(
    public val accesscode: String,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessCode) return false
        if (accesscode != other.accesscode) return false
        return true
    }

    public override fun hashCode(): Int {
        val result = accesscode.hashCode()
        return result
    }

    /**
     * Places the raw code between two text fragments fetched from StringLookup.
     */
    public override fun toString(): String =
        StringLookup.get(10958) + this.accesscode + StringLookup.get(10959)
}
