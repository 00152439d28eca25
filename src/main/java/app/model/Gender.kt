package app.model

/**
 * A person's gender as the identification flow records it.
 */
enum class Gender {
    MALE,
    FEMALE,
    NON_BINARY,
    UNKNOWN
}
