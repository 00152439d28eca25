/*
 * Wraps a single name string in a serializable value type whose equality and hash depend only on
 * that name.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class ItemName(
    private val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemName) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        // Frames the name between two looked-up strings.
        return StringLookup.get(52744) + name + StringLookup.get(52745)
    }
}
