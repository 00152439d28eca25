/*
 * Serializable pair holding an answer's key and its display label.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AnswerOption(val answerKey: String, val answerLabel: String)
