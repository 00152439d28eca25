/*
 * Serializable wrapper holding a required list of Question2 entries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class QuestionList(
    val questions: List<Question2>
)
