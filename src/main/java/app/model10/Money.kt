/*
 * Serializable amount kept as text together with its currency; both fields are required when
 * decoding.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Money (
    val valueAsString: String,
    val currency: String,
)
