package app.model10

import app.strings.StringLookup
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Encoding fails at runtime unless the format registers a contextual serializer for URI.
 */
@Serializable
data class ReturnUrl(
    @Contextual val returnUrl: URI
) {
    /** [returnUrl] under the name the URI flows read. */
    val uri: URI get() = returnUrl

    override fun toString() = StringLookup.get(10002) + returnUrl + StringLookup.get(10003)
}
