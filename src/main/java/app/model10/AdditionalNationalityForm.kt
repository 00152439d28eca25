/*
 * Serializable data for a form asking about additional nationalities: question texts, yes and no
 * labels, placeholder and add-button texts, and selectable country options.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalNationalityForm(
    val additionalNationalitiesQuestion: ContextualText,
    val additionalNationalitiesCountriesQuestion: ContextualText,
    val yesLabel: String,
    val noLabel: String,
    val additionalNationalityPlaceholder: String,
    val addAdditionalNationalityLabel: String,
    val countries: List<AnswerOption>
)
