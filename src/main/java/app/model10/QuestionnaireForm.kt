/*
 * Serializable questionnaire holding title, description, sections and an optional result UUID,
 * null when omitted.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireForm(
    val title: String,
    val description: String,
    val sections: List<FormSection>,
    val questionnaireResultUUID: String? = null
) {
    companion object
}
