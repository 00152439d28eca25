package app.config

import android.app.Application

/**
 * The start-up listener for usage reporting in [application]. The tree shows no work of its own,
 * so it runs [AppInitializer.start].
 */
class UsageReportingInitializer(val application: Application) : AppInitializer()
