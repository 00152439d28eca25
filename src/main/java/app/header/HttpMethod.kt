package app.header

/** The request method, under the package of the header helpers. */
typealias HttpMethod = app.model10.HttpMethod
