/*
 * Serializable pair of an answer identifier and its description text.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Answer(
    val answerId: String,
    val description: String,
)
