/*
 * Serializable record carrying a private list of validation error strings.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ValidationResult(private val validationErrors: List<String>)
