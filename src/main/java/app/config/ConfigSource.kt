package app.config

/**
 * Where settings are read from; the same type as [app.domain.ConfigSource].
 */
typealias ConfigSource = app.domain.ConfigSource
