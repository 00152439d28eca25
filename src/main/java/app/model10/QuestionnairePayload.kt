package app.model10

import kotlinx.serialization.Serializable

/**
 * A questionnaire wrapped as a request body.
 */
@Serializable
data class QuestionnairePayload(val questionnaire: Questionnaire)
