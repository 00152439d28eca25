package app.model10

/** How often an investment repeats: the app's [app.domain.Frequency]. */
typealias Frequency = app.domain.Frequency
