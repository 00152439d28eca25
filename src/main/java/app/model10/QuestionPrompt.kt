/*
 * Holds a question's contextual text and its button label, serializable.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class QuestionPrompt(
    val question: ContextualText,
    val buttonLabel: String,
)
