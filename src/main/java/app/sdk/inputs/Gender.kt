package app.sdk.inputs

/**
 * Gender as read from a document.
 */
enum class Gender {
    MALE,
    FEMALE,
    UNKNOWN,
}
