package endpoint

/** The kind of content an [Endpoint] points at; [UNKNOWN] for [Endpoint.UnknownEndpoint]. */
enum class EndpointType {
    UNKNOWN,
    FEATURED_PROJECT,
    KWYMG_FILTER_A,
    LONG_READ,
    SHORT_TIPS,
}
