/*
 * Serializable list of questions plus a UUID; encoding or decoding fails unless a contextual UUID
 * serializer is registered in the serializers module.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Questionnaire4(
    val questions: List<Question>,
    @Contextual val cddQuestionnaireUUID: UUID
)
