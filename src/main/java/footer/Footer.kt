package footer

/**
 * The push message status, under the package the security settings name it by.
 */
typealias Footer = app.consent.Footer
