/*
 * Serializable person record whose two birth date fields both default to null when omitted.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Person2(
    val personID: String,
    val name: String,
    @Contextual
    val dateOfBirth: LocalDate? = null,
    val formattedDateOfBirth: String? = null
) {
    companion object {
    }
}
