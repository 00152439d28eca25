package app.notificationstate

/** The consent status; the same type as [app.consent.ConsentStatus]. */
typealias ConsentStatus = app.consent.ConsentStatus

/** The push token store; the same type as [app.privacy.ConfigSource]. */
typealias ConfigSource = app.privacy.ConfigSource

/** The notification status; the same type as [app.consent.Footer]. */
typealias Footer = app.consent.Footer
