package app.person

/** The name details of a [Receipt], under the name the address mapper reads them by. */
typealias Record = app.settings4.Record
