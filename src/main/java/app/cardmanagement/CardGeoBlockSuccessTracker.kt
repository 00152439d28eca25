package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Analytics tracking specifically for typed events related to a successful geographic block confirmation.
 */
object CardGeoBlockSuccessTracker {
    /**
     * Invoked on each call, so the event reaches the tracker that LoggerHolder returns at that
     * time.
     */
    private var eventsProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName = GeoBlockSuccessScreen.CARD_GEO_BLOCK_SUCCESS.label

    /**
     * Tracks a visit to the geographic block success screen.
     */
    fun logGeoBlockSuccess() {
        eventsProvider().trackScreen(screenName)
    }

    private enum class GeoBlockSuccessScreen(val label: String) {
        CARD_GEO_BLOCK_SUCCESS("Screen_cardManagement_geoBlockSuccess")
    }
}
