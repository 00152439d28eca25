package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * A set of answers to a questionnaire question.
 *
 * @param questionUUID The UUID of the question
 * @param answers      The answers to the question
 */
@Serializable
public class QuestionAnswers(
    @Contextual public val questionUUID: UUID,
    public val answers: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionAnswers) return false

        if (questionUUID != other.questionUUID) return false
        // List equality is order-sensitive and counts duplicates, so ["a", "b"] and ["b", "a"] are
        // different answer sets.
        if (answers != other.answers) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields that equals checks, so equal instances hash alike.
        var result = questionUUID.hashCode()
        result = 31 * result + answers.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(6459) + questionUUID + StringLookup.get(6460) + answers + StringLookup.get(6461)
    }
}
