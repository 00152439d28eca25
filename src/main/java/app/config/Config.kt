package app.config

/**
 * Resolves the files of the HTTP cache; the same type as [app.config3.FileResolver].
 */
typealias Config = app.config3.FileResolver
