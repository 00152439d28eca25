package app.session5

/**
 * The channel a session is opened through; sent with each request as a header.
 */
enum class Channel {
    BANKING,
    IDEAL,
    XS2A,
    EMANDATE;

    /**
     * The value written into the channel request header.
     */
    fun headerValue(): String = name
}
