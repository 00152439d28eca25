/*
 * Serializable value holding a latest date of birth and a flag, with a text form built from
 * looked-up string pieces.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class BirthDetails(
    @Contextual val latestDateOfBirth: LocalDate,
    val allowEmptyNationalRegistrationNumber: Boolean
) {
    override fun toString(): String {
        return StringLookup.get(51721) + latestDateOfBirth + StringLookup.get(51722) + allowEmptyNationalRegistrationNumber + StringLookup.get(51723)
    }
}
