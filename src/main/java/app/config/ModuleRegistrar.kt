package app.config

/**
 * The start-up listener that registers the app's modules. The tree shows no work of its own, so it
 * runs [AppInitializer.start].
 */
class ModuleRegistrar : AppInitializer()
