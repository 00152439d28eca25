package app.state5

/** A document holder's gender as the scan results carry it: the app's own [app.model.Gender]. */
typealias Gender = app.model.Gender
