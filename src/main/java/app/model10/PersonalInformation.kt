/*
 * Holds personal details; only personName is required, and the other fields default to null when
 * absent.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PersonalInformation(
    val personName: PersonName,
    @Contextual val dateOfBirth: LocalDate? = null,
    val countryIdOfBirth: String? = null,
    @Contextual val civilStatus: CivilStatus? = null,
)
