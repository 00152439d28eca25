package app.analytics

import analytics.source.LoggerHolder

/**
 * Screen tracking for the profile screen. The screen's reported name is not part of this source,
 * so the label is the constant's own name.
 */
object ProfileAnalytics {

    enum class ProfileScreen(val screenName: String) {
        PROFILE("PROFILE"),
    }

    /**
     * Read on every call, so events reach whatever logger LoggerHolder exposes at that moment.
     */
    private val trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenName = ProfileScreen.PROFILE.screenName

    fun trackScreenView() = trackerProvider().trackScreen(screenName)
}
