package app.model10

import kotlinx.serialization.Serializable

/**
 * A person's name parts, as simulation.mapper.AddressMapper builds them for [PersonRecord]. Every
 * part may be absent and decodes as null.
 */
@Serializable
data class PersonName(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val maidenName: String? = null,
    val nickname: String? = null,
    val initials: String? = null,
    val title: String? = null
)
