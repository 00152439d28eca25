package app.message

/** The form field that holds a country; the same type as [app.assets.ItemMessage]. */
typealias ItemMessage = app.assets.ItemMessage
