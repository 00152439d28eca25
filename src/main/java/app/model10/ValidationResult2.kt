/*
 * Module-internal serializable wrapper holding the list of validation errors, each an
 * ErrorResponse.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
internal data class ValidationResult2(
    val validationErrors: List<ErrorResponse>
)
