/*
 * Serializable record that links a result, a question and the chosen option by UUID strings. The
 * comment defaults to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAnswer(
    val questionnaireResultUUID: String,
    val questionUUID: String,
    val givenAnswerQuestionTypeOptionUUID: String,
    val comment: String? = null
)
