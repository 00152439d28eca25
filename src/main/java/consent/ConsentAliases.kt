package consent

/** A consent request, under the package the consent screen names it by. */
typealias ConsentItem = app.model.ConsentItem

/** What a consent request asks, under the package the consent screen names it by. */
typealias ConsentKind = app.model.ConsentKind

