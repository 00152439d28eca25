package app.api

/** A person's name parts as the API takes them: the same type as [app.model10.PersonName]. */
typealias PersonName = app.model10.PersonName
