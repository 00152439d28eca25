package app.feedback

/**
 * The push message status, under the package the notification settings screen names it by.
 */
typealias Footer = app.consent.Footer
