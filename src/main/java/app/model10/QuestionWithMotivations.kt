/*
 * Serializable pairing of a contextual question with its list of answer options.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class QuestionWithMotivations (

    val question : ContextualText,
    val motivationTypes : List<AnswerOption>
    )
{
}
