/*
 * Serializable question record whose explanation and answer default to null, so input may omit
 * them, while every other field must be present.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Question3(
    val questionUUID: String,
    val sequenceNr: Int,
    val mandatory: Boolean,
    val title: String,
    val question: String,
    val questionType: Question4,
    val explanation: String? = null,
    val answer: GivenAnswer? = null,
)
