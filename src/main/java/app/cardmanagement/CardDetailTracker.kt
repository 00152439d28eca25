package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Analytics tracking specifically for typed events related to the card detail screen and its pull-to-refresh
 * interaction.
 */
object CardDetailTracker {
    /**
     * Looked up per call rather than cached, so events reach the current tracker.
     */
    private var eventsProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName = DetailScreen.CARD_DETAIL.label

    /**
     * Tracks a visit to the card detail screen.
     */
    fun trackDetailRefresh() {
        // Records only a screen view of "Screen_cardManagement_details". No refresh event is sent
        // here.
        eventsProvider().trackScreen(screenName)
    }

    /**
     * Tracks when the user drags the card detail screen to trigger a data refresh.
     */
    fun trackDetailDrag() {
        // Sends, in order, "Screen_cardManagement_details", "refresh", "dragged" and
        // "pull_to_refresh".
        eventsProvider().track(
            screenName,
            DetailRefreshTarget.REFRESH.label,
            DetailDragAction.DRAGGED.label,
            DetailPullEvent.PULL_TO_REFRESH.label
        )
    }

    private enum class DetailScreen(val label: String) {
        CARD_DETAIL("Screen_cardManagement_details")
    }

    private enum class DetailRefreshTarget(val label: String) {
        REFRESH("refresh")
    }

    private enum class DetailDragAction(val label: String) {
        DRAGGED("dragged")
    }

    private enum class DetailPullEvent(val label: String) {
        PULL_TO_REFRESH("pull_to_refresh")
    }
}
