package app.person

/**
 * Gender of a person as the simulation form asks it.
 */
enum class Gender {
    MALE,
    FEMALE,
    NON_BINARY,
    UNKNOWN
}
