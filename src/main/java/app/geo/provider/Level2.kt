package app.geo.provider

/** The kinds of location request; at most one of them runs at a time. */
enum class Level2 {
    LOCATION_UPDATES,
}
