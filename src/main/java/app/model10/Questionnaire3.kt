/*
 * Serializable questionnaire: a title with its ordered list of SurveyQuestion entries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Questionnaire3(
    val title: String,
    val questions : List<SurveyQuestion>
)
