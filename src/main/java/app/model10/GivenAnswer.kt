/*
 * Serializable answer: the chosen option's UUID string plus an optional comment.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class GivenAnswer(
    val givenAnswerQuestionTypeOptionUUID: String,
    val comment: String? = null
)
