package endpoint

/** The kind of content an [Endpoint] points at; [UNKNOWN] for [Endpoint.UnknownEndpoint]. */
enum class EndpointType {
    UNKNOWN,
    FEATURED_PROJECT,
    KWYMG_FILTER_A,
    LONG_READ,
    SHORT_TIPS,
    ;

    /** The type's name as analytics reports it, in the lower-case form of the trackers' labels. */
    fun trackingLabel(): String = name.lowercase()
}
