package app.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/** Provides tracking functionality for the app's personal information feature. */
object PersonalInfoTracker {

    /**
     * The function is bound to the LoggerHolder instance present at init, and its logger is read
     * again on every tracking call.
     */
    private val trackerProvider: () -> AnalyticsTracker

    init {
        trackerProvider = LoggerHolder.instance::logger
    }

    /** Tracks view of the personal information detail page. */
    fun trackDetailScreen() {
        trackerProvider().trackScreen(ScreenName.PERSONAL_INFORMATION_DETAIL.screenName)
    }

    /** Tracks view of information page. */
    fun trackOverviewScreen() {
        trackerProvider().trackScreen(ScreenName.PERSONAL_INFORMATION_OVERVIEW.screenName)
    }

    /**
     * These strings are the screen names sent to the tracker, so renaming them changes the
     * reported data.
     */
    private enum class ScreenName(val screenName: String) {
        PERSONAL_INFORMATION_OVERVIEW("Screen_personalInformation_overview"),
        PERSONAL_INFORMATION_DETAIL("Screen_personalInformation_detail"),
    }
}
