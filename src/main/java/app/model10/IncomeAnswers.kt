/*
 * Pairs a question with its income-source answer options as a serializable value; toString joins
 * both between looked-up text pieces.
 */
package app.model10

import app.strings.StringLookup.sL
import kotlinx.serialization.Serializable

@Serializable
data class IncomeAnswers(
    val question: ContextualText,
    val incomeSources: List<AnswerOption>
) {
    override fun toString(): String {
        return sL(28018) + question + sL(28019) + incomeSources + sL(28020)
    }
}
