/*
 * Serializable wrapper holding one private memorable question response string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SecurityAnswer(
    private val memorableQuestionResponse: String
)
