/*
 * Wraps a single status string as a serializable value whose equality and hash come only from that
 * string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class Status3(
    public val status: String,
) {
    override fun toString(): String {
        val statusValue = status
        // The status sits between two strings fetched from StringLookup by id.
        return StringLookup.get(24774) + statusValue + StringLookup.get(24775) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Status3) return false
        val that: Status3 = other
        if (status != that.status) return false
        return true
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }
}
