/*
 * Serializable auth token plus initiation service URI. The URI is @Contextual, so serializing it
 * needs a URI serializer registered in the serializers module.
 */
package app.model10

import app.strings.StringLookup

import java.net.URI

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AuthConfig(
    val authToken: String,
    @Contextual val initiationServiceURL: URI,
) {
    /**
     * Puts the token and the URI between three fixed-id StringLookup fragments.
     */
    override fun toString(): String {
        return StringLookup.lookup(28339) + authToken + StringLookup.lookup(28340) +
            initiationServiceURL + StringLookup.lookup(28341)
    }
}
