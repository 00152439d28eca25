/*
 * Serializable questionnaire state; introduction defaults to null, so input lacking that field
 * still decodes.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Questionnaire(
    val questionnaireType: String,
    val totalNumberOfItems: Int,
    val currentItemIndex: Int,
    val items: List<QuestionItem2>,
    val introduction: Alert? = null
)
