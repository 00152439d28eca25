/*
 * Serializable holder for a required app-to-app binding token string, with equality, hashing and
 * text form all taken from that one string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class BindingToken(
    private val appToAppBindingToken: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindingToken) return false

        if (appToAppBindingToken != other.appToAppBindingToken) return false

        return true
    }

    override fun hashCode(): Int {
        // The token is non-null, so it hashes directly, and equal tokens give equal hashes as
        // equals requires.
        return appToAppBindingToken.hashCode()
    }

    override fun toString(): String {
        val token = appToAppBindingToken
        // The raw token appears between two looked-up fragments.
        return StringLookup.get(29047) + token + StringLookup.get(29048)
    }

}
