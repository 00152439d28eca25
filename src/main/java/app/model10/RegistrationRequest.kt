/*
 * Serializable wrapper for a single registration token string. Two requests are equal only when
 * their tokens match, and the hash is the token's hash.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class RegistrationRequest(private val registrationToken: String) {
    
    override fun toString(): String = StringLookup.get(34889) + registrationToken + StringLookup.get(34890)
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationRequest) return false
        return registrationToken == other.registrationToken
    }
    
    override fun hashCode(): Int = registrationToken.hashCode()
}
