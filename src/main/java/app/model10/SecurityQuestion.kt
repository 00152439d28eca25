package app.model10

import kotlinx.serialization.Serializable

/**
 * Represents a question together with its answer and an explanation
 * of that answer.
 *
 * @property question The question to be answered.
 * @property answer The answer to the question.
 * @property explanation An explanation that gives additional context for the answer.
 */
@Serializable
data class SecurityQuestion(val question: String, val answer: String, val explanation: String)
