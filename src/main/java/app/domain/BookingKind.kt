package app.domain

/** Which orders a transaction list shows: executed, pending or the periodic ones. */
enum class BookingKind {
    EXECUTED,
    PENDING,
    MONTHLY
}
