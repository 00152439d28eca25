package request

/** What a mapper or cache key needs from the request it serves: the [app.core.ContextSource]. */
typealias ContextSource = app.core.ContextSource
