/*
 * Serializable questionnaire data for an amount question and a source question; skipAmountQuestion
 * defaults to false, and every other field must be present when decoding.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Questionnaire2(
    val amountQuestion: Question,
    val sourceQuestion: Question,
    val amounts: List<IncomeSource>,
    val amountPlaceholder: String,
    val sources: List<IncomeSource>,
    val skipAmountQuestion: Boolean = false
)
