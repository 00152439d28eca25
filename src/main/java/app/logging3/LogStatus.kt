package app.logging3

/** Where a line of [AppLogger] stands: written lines start out pending. */
enum class LogStatus {
    PENDING,
}
