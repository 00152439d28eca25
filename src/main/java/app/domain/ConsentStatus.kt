package app.domain

/** The user's answer to the notification consent question; stored by its name. */
enum class ConsentStatus {
    GRANTED,
    DENIED,
    NOT_DETERMINED,
}
