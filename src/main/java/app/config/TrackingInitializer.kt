package app.config

/**
 * The start-up listener for analytics tracking. The tree shows no work of its own, so it runs
 * [AppInitializer.start].
 */
class TrackingInitializer : AppInitializer()
