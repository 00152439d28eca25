package app.routing

/** A [Route], under the name the HTTP transport gives its progress listener. */
typealias Fetcher = Route
