/*
 * Pairs a required, contextually serialized questionnaire state with an optional questionnaire and
 * result, both defaulting to null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireRecord(
    @Contextual val questionnaireState: QuestionnaireState,
    val questionnaire: Questionnaire? = null,
    val result: QuestionnaireResult? = null,
)
