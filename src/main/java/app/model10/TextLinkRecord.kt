/*
 * Serializable link pairing display text with a URI destination that needs a contextually
 * registered serializer.
 */
package app.model10

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TextLinkRecord(
    val text: String,
    @Contextual
        val destination: URI
)
