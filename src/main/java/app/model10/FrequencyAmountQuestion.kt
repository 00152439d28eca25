/*
 * Serializable question that pairs two IncomeSource option lists, one for frequencies and one for
 * amounts. Each list has a placeholder, and frequencies also have a default answer key.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class FrequencyAmountQuestion(
    val question: Question,
    val frequencies: List<IncomeSource>,
    val frequencyDefaultAnswerKey: String,
    val frequencyPlaceholder: String,
    val amounts: List<IncomeSource>,
    val amountPlaceholder: String
)
