package app.domain

/** Whether a fund figure is an amount or a percentage. */
enum class ValueMode {
    AMOUNT,
    PERCENTAGE,
    UNKNOWN
}
