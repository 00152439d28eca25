/*
 * Wraps one Questionnaire for serialization; the private property is still encoded, and equality,
 * hash and text form all defer to that questionnaire.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class QuestionnaireRequest (private val questionnaire: Questionnaire) {
    companion object {}

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if (other !is QuestionnaireRequest) return false
        if (this.questionnaire != other.questionnaire) return false
        return true
    }

    override fun hashCode(): Int {
        return questionnaire.hashCode()
    }

    /**
     * Places the questionnaire's own toString between two looked-up strings.
     */
    override fun toString(): String = StringLookup.decode(23430) + questionnaire + StringLookup.decode(23431)
}
