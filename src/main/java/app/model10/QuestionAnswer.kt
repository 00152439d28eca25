/*
 * Serializable answer text with an optional follow-up question UUID, null by default, which needs
 * a contextual UUID serializer.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class QuestionAnswer(
    val answerText: String,
    val followUpQuestionUUID: @Contextual UUID? = null
)
