package app.state

/** The notification status a screen shows: the [app.domain.Footer]. */
typealias Footer = app.domain.Footer
