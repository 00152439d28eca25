package app.config

/**
 * The start-up listener for conditional set-up. The tree shows no work of its own, so it runs
 * [AppInitializer.start].
 */
class ConditionalInitializer : AppInitializer()
