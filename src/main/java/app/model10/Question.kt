/*
 * Holds one question with its identifier, text, initial flag, type, optional follow-up question
 * identifier and optional answer options, and renders them as readable text.
 */
package app.model10

import app.model10.Question4.QuestionType
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import app.strings.StringLookup

/**
 * Encoding or decoding fails unless the serializers module supplies contextual serializers for
 * UUID and QuestionType.
 */
@Serializable
data class Question(
    @Contextual val questionUUID: UUID,
    val questionText: String,
    val initialQuestion: Boolean,
    @Contextual val questionType: QuestionType,
    @Contextual val followUpQuestionUUID: UUID? = null,
    val answerOptions: List<AnswerOption>? = null
){
    override fun toString(): String {
        // Each field is printed in declaration order after a looked-up label, and a null follow-up
        // or null option list prints as "null".
        return "${StringLookup.lookup(32622)}$questionUUID${StringLookup.lookup(32623)}$questionText" +
                "${StringLookup.lookup(32624)}$initialQuestion${
                    StringLookup
                        .lookup(32625)
                }$questionType${StringLookup.lookup(32626)}" +
                "$followUpQuestionUUID${StringLookup.lookup(32627)}$answerOptions${
                    StringLookup
                        .lookup(32628)
                }"
    }
}
