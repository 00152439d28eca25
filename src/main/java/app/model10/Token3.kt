/*
 * Wraps a single token string as a serializable value whose equality and hash depend on that
 * string alone.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class Token3(
    val token: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token3) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    /**
     * Places the token between two labels looked up by index.
     */
    override fun toString(): String {
        return StringLookup.get(23831) + token +
        StringLookup.get(23832)
    }
}
