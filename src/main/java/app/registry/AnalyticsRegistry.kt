package app.registry

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

/** The app's analytics logger, as the access-profile tracker reaches it: [LoggerHolder]'s current one. */
object AnalyticsRegistry {
    fun getTracker(): AnalyticsTracker = LoggerHolder.getLogger()
}
