package app.person

/** A person's gender as the simulation form asks it: the app's own [app.model.Gender]. */
typealias Gender = app.model.Gender
