package app.config

/**
 * The start-up listener for configuration. The tree shows no work of its own, so it runs
 * [AppInitializer.start].
 */
class ConfigInitializer : AppInitializer()
