package app.domain

/** How often an order repeats: once, every month, or a value the app does not know. */
enum class Frequency {
    ONETIME,
    MONTHLY,
    UNKNOWN
}
