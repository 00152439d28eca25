package app.session5

/**
 * The channel a user session belongs to.
 */
enum class Channel {
    BANKING,
    EMANDATE,
    IDEAL,
    XS,
}
