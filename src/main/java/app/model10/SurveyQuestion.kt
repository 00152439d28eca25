/*
 * Serializable survey question carrying an id, text, answer options, and an optional subtitle,
 * chosen answer id, hint links and extra information. Equality, hashing and the text form all
 * cover all seven fields, so two questions are equal only when every field matches.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class SurveyQuestion(
    val questionId: String,
    val description: String,
    val answerOptions: List<Answer>,
    private val subtitle: String? = null,
    val answerId: String? = null,
    private val answerHint: LinkGroup? = null,
    private val moreInformation: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyQuestion) return false

        if (questionId != other.questionId) return false
        if (description != other.description) return false
        if (answerOptions != other.answerOptions) return false
        if (subtitle != other.subtitle) return false
        if (answerId != other.answerId) return false
        if (answerHint != other.answerHint) return false
        if (moreInformation != other.moreInformation) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds the fields in declaration order with multiplier 31; for example, with
        // result 1 and a next hash of 2, the step gives 31*1+2 = 33, and each null optional field
        // adds 0.
        var result = questionId.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + answerOptions.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (answerId?.hashCode() ?: 0)
        result = 31 * result + (answerHint?.hashCode() ?: 0)
        result = 31 * result + (moreInformation?.hashCode() ?: 0)
        return result
    }

    /**
     * Interleaves the seven fields with looked-up strings; null optional fields print as the text
     * null.
     */
    override fun toString(): String {
        return StringLookup.get(26634) + questionId + StringLookup.get(26635) + description +
                StringLookup.get(26636) + answerOptions + StringLookup.get(26637) +
                subtitle + StringLookup.get(26638) + answerId +
                StringLookup.get(26639) + answerHint + StringLookup.get(26640) +
                moreInformation + StringLookup.get(26641)
    }
}
