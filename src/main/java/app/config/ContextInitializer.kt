package app.config

/**
 * The start-up listener for the application context. The tree shows no work of its own, so it runs
 * [AppInitializer.start].
 */
class ContextInitializer : AppInitializer()
