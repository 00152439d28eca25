/*
 * Serializable holder for an optional return URI; @Contextual needs a URI serializer registered in
 * the serializers module.
 */
package app.model10

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ReturnLink(

    @Contextual
    val returnUrl: URI? = null,
)
