package app.fields

/** The account fields of the nominated-account form: the [status.LocationStatus] of its step. */
typealias FormFields = status.LocationStatus
