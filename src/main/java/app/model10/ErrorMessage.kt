/*
 * Serializable wrapper carrying a single error message string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ErrorMessage(
        val message: String,
)
