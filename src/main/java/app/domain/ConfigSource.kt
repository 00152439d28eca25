package app.domain

/** The push token store the status repository reads; the same type as [app.privacy.ConfigSource]. */
typealias ConfigSource = app.privacy.ConfigSource
