package app.config

/**
 * The start-up listener for coroutines. The tree shows no work of its own, so it runs
 * [AppInitializer.start].
 */
class CoroutineInitializer : AppInitializer()
