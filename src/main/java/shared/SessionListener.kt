package shared

/**
 * Told when the user session has been closed; the same type as [app.strings.SessionListener].
 */
typealias SessionListener = app.strings.SessionListener
