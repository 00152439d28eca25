/*
 * Reports impact-feed analytics by sending fixed labels to an AnalyticsTracker. Screen views call
 * trackScreen with a screen label. Every other method calls track with the overview screen name,
 * then source, action and element labels from the private enums, with one slot sometimes filled by
 * a caller's string.
 */
package app.analytics3

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object ImpactFeedTracker {

    /**
     * Invoked on every event, so the logger is read from the holder each time rather than kept
     * here.
     */
    private var provider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val overviewScreenName = ScreenName.IMPACT_FEED_OVERVIEW.label
    private val filterScreenName = ScreenName.IMPACT_FEED_FILTER.label

    fun trackClearFilter() {
        provider().track(
            screenName = overviewScreenName,
            EventSource.IMPACT_FEED.label,
            EventAction.CLICKED.label,
            EventElement.CLEAR_FILTER.label,
        )
    }

    fun trackFilterScreen() {
        provider().trackScreen(filterScreenName)
    }

    /**
     * The caller's ID fills the element slot, so each fund yields its own element value.
     */
    fun trackItemSelected(fundPriceId: String) {
        provider().track(
            screenName = overviewScreenName,
            EventSource.IMPACT_FEED.label,
            EventAction.SELECTED.label,
            fundPriceId,
        )
    }

    /**
     * The caller's string fills the action slot: trackSortOrderChanged("newest") sends action
     * "newest" with element change_sort_order.
     */
    fun trackSortOrderChanged(sortOrder: String) {
        provider().track(
            screenName = overviewScreenName,
            EventSource.IMPACT_FEED.label,
            sortOrder,
            EventElement.CHANGE_SORT_ORDER.label,
        )
    }

    /**
     * Reported under the automatic source with element request_review, not under the impact_feed
     * source.
     */
    fun trackArticleClosed() {
        provider().track(
            screenName = overviewScreenName,
            EventSource.AUTOMATIC.label,
            EventAction.CLOSE_ARTICLE.label,
            EventElement.REQUEST_REVIEW.label,
        )
    }

    fun trackOverviewScreen() {
        provider().trackScreen(overviewScreenName)
    }

    private enum class EventAction(val label: String) {
        SELECTED("selected"),
        CLOSE_ARTICLE("close_article"),
        CLICKED("clicked")
    }
    private enum class EventSource(val label: String) {
        IMPACT_FEED("impact_feed"),
        AUTOMATIC("automatic")
    }
    private enum class EventElement(val label: String) {
        REQUEST_REVIEW("request_review"),
        CHANGE_SORT_ORDER("change_sort_order"),
        CLEAR_FILTER("clear_filter")
    }
    private enum class ScreenName(val label: String) {
        IMPACT_FEED_OVERVIEW("Screen_impact_feed"),
        IMPACT_FEED_FILTER("Screen_impact_feed_filter")
    }
}
