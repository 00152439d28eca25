/*
 * Serializable record of a question, its original answer, and an investment-profile match flag.
 */
package app.model10

import kotlinx.serialization.Serializable

/**
 * The four nullable fields default to null, so decoding accepts input that omits them.
 */
@Serializable
data class QuestionAnswer2(
    val questionCode: String,
    val questionDescription: String,
    val originalAnswerCode: String,
    val originalAnswerDescription: String,
    val isMatchingInvestmentProfile: Boolean,
    val noMatchDescription : String? = null,
    val adaptedAnswerCode: String? = null,
    val adaptedAnswerDescription: String? = null,
    val adaptedAnswerShortDescription: String? = null,
)
