/*
 * Serializable date-of-birth bounds; the LocalDate fields are @Contextual, so serialization needs
 * a LocalDate serializer registered in the serializers module.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class EligibilityCriteria(
    val allowEmptyNationalRegistrationNumber: Boolean,
    val earliestDateOfBirth: @Contextual LocalDate,
    val latestDateOfBirth: @Contextual LocalDate
)
