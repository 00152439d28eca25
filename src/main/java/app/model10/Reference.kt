/*
 * Serializable pair of a string id and an integer year, both required.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Reference (
    val id: String,
    val year: Int
)
