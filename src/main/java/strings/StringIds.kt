package strings

/** [app.strings.StringIds], for the screens that import it from this package. */
typealias StringIds = app.strings.StringIds
