package app.fields

/** The country field of an item slot: the [app.assets.ItemMessage] form field. */
typealias ItemMessage = app.assets.ItemMessage
