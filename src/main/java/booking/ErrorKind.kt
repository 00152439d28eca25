package booking

/** The phase of an app binding: to retry, rejected, waiting, or a status the app does not know. */
enum class ErrorKind {
    RETRY,
    REJECTED,
    WAITING,
    UNKNOWN
}
