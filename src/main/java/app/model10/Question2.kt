/*
 * Serializable question with optional answerText; the UUID field needs a contextual serializer
 * registered with the format.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Question2(
    @Contextual
    val questionUUID: UUID,
    val questionText: String,
    val answerText: String? = null,
)
