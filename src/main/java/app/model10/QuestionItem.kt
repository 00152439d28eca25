/*
 * Serializable record pairing a question with frequency and amount IncomeSource lists, their
 * placeholders and default key.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class QuestionItem(
    val question: Question,
    val frequencies: List<IncomeSource>,
    val frequencyDefaultAnswerKey: String,
    val frequencyPlaceholder: String,
    val amounts: List<IncomeSource>,
    val amountPlaceholder: String
)
