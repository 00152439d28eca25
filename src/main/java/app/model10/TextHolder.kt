/*
 * Serializable wrapper around a single string value.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TextHolder(
    val valueAsString: String
)
