package app.consent.model

/** A consent request; the same type as [app.model.ConsentItem]. */
typealias ConsentItem = app.model.ConsentItem
