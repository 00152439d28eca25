package button

/** [app.button.ButtonSize], for callers that import it from this package. */
typealias ButtonSize = app.button.ButtonSize
