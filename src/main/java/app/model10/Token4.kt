/*
 * A serializable wrapper around one token string; equality and hashing delegate to the token, so
 * instances with equal tokens behave as the same map key.
 */
package app.model10

import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Serializable
class Token4(private val token: String) {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Token4 -> false
        token != other.token -> false

        else -> true
    }

    override fun hashCode() = token.hashCode()

    override fun toString() = StringLookup.get(7748) + token + StringLookup.get(7749)
}
