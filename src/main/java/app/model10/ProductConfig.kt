/*
 * Holds product settings; the @Contextual URI needs a serializer supplied through the serializers
 * module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.net.URI

@Serializable
data class ProductConfig(
    val allowedChars: String,
    val defaultProductId: String? = null,
    @Contextual
    val feedbackRedirectUrl: URI? = null
)
