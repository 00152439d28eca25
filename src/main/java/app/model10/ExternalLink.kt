/*
 * Serializable value holding an external reference and whether it is compressed.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ExternalLink(
    val externalReference: String,
    val compressed: Boolean
)
