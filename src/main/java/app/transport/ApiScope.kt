package app.transport

/**
 * The backends the app talks to. [TransportProvider.initialize] gets one [EndpointConfig] per
 * scope, and requests resolve their paths against that scope's URI.
 */
enum class ApiScope {
    /** The bank's API, which the API client classes call. */
    BANKING_SERVICE_API,

    /** The app's content channel, from which images and other files are downloaded. */
    APP_CHANNEL,
}
