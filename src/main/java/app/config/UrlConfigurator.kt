package app.config

/**
 * The start-up listener that configures URLs. The tree shows no work of its own, so it runs
 * [AppInitializer.start].
 */
class UrlConfigurator : AppInitializer()
