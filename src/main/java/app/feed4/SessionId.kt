package app.feed4

/** The id a feed row reports when it is tapped: the [app.challenge.Session.detail] of its session. */
typealias SessionId = String
