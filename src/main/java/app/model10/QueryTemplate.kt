/*
 * Serializable pairing of template and resource paths with an HttpMethod serialized through a
 * contextual serializer.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class QueryTemplate(
    val templatePath: String,
    val resourcePath: String,
    @Contextual val operationType: HttpMethod,
)
