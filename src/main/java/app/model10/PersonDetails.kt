/*
 * Holds birth and nationality details; the birth date needs a contextually registered serializer.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PersonDetails(
    @Contextual val dateOfBirth: LocalDate,
    val placeOfBirth: String,
    val countryIdOfBirth: String,
    val nationalityId: String,
)
