package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A person by id and name; the date of birth may be absent.
 */
@Serializable
data class Person3(
    val personId: String,
    val name: String,
    @Contextual val dateOfBirth: LocalDate? = null,
)
