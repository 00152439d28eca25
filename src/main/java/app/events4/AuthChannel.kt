package app.events4

/** Where a signing request is to be confirmed: on the web, on the web inside the app, or unknown. */
enum class AuthChannel {
    WEB,
    WEB_IN_APP,
    UNKNOWN
}
