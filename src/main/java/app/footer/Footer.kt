package app.footer

/**
 * The push message status, under the package the settings content names it by.
 */
typealias Footer = app.consent.Footer
