/*
 * Serializable labelled link; its URI needs a contextual serializer supplied at runtime.
 */
package app.model10

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val label: String,
    @Contextual
    val url: URI,
)
