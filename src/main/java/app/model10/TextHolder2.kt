/*
 * Serializable data class carrying a single string under the content property.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TextHolder2(
    val content: String
)
