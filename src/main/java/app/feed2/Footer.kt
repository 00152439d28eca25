package app.feed2

/**
 * The push message status, under the package the settings builder names it by.
 */
typealias Footer = app.consent.Footer
