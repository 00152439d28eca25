package app.config

import app.banking.session.SessionEventRouter
import java.io.File

/**
 * The start-up listener for the configuration kept in [cacheFile], with the session callbacks of
 * [registry]. The tree shows no work of its own, so it runs [AppInitializer.start].
 */
class ConfigInitializer2(
    val registry: SessionEventRouter,
    val cacheFile: File,
) : AppInitializer()
