package app.config

/**
 * The start-up listener that loads custom providers. The tree shows no work of its own, so it runs
 * [AppInitializer.start].
 */
class CustomProviderLoader : AppInitializer()
