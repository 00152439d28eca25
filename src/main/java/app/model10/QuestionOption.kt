/*
 * Serializable question option carrying its UUID, sequence number, title and description.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class QuestionOption(
    val questionTypeOptionUUID: String,
    val sequenceNr: Int,
    val title: String,
    val description: String,
)
