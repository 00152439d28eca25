package app.billing

/**
 * The processor that issues a card; [UNKNOWN] stands for one the app does not know.
 */
enum class BookingKind {
    WORLDLINE,
    FIS,
    UNKNOWN
}
