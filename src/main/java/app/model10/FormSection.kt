/*
 * Serializable form section holding ordering, title, description, image file name and optional
 * questions.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class FormSection(
    val sectionUUID: String,
    val sequenceNr: Int,
    val title: String,
    val description: String,

    val imageFileName: String,

    val questions: List<Question3>? = null
)
