package app.billing

/**
 * State of a card setting: in force, waiting for a change to take effect, or a state the app
 * does not know.
 */
enum class RequestState {
    ACTIVE,
    PENDING,
    UNKNOWN
}
