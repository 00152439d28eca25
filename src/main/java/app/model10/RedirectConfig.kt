/*
 * Serializable holder of one required redirect URI, marked @Contextual so a URI serializer must be
 * registered; toString wraps it in decoded fragments.
 */
package app.model10

import app.strings.StringDecoder
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RedirectConfig(@Contextual val redirectUri: URI) {

    override fun toString() = StringDecoder.decode(38396) +
            redirectUri + StringDecoder.decode(38397)

}
