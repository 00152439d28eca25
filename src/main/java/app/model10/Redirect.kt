package app.model10

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * URI needs a contextual serializer registered; an absent key decodes as null.
 */
@Serializable
data class Redirect (
    @Contextual val returnUrl: URI? = null
) {
    /** [returnUrl] under the name the URI flows read; throws when the response carried none. */
    val uri: URI get() = checkNotNull(returnUrl)
}
