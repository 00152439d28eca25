package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Analytics tracking specifically for typed events related to the card geographic block confirmation screen and its
 * associated button interactions.
 */
object CardGeoBlockTracker {
    /**
     * Looked up per call rather than cached, so events reach the tracker LoggerHolder currently
     * returns.
     */
    private var eventsProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName = GeoBlockScreen.CARD_GEO_BLOCK.label

    enum class GeoBlockConfirmEvent(val label: String) {
        CONFIRM_EUROPE("confirmEurope"),
        CONFIRM_WORLD("confirmWorld")
    }

    /**
     * Tracks a visit to the geographic block confirmation screen.
     */
    fun trackGeoBlockShown() {
        eventsProvider().trackScreen(screenName)
    }

    /**
     * Tracks when the user confirms the Europe option.
     */
    fun trackGeoBlockConfirmEurope() {
        // Sends, in order, "Screen_cardManagement_geoBlock", "button", "clicked" and
        // "confirmEurope".
        eventsProvider().track(
            screenName,
            GeoBlockButtonTarget.BUTTON.label,
            GeoBlockClickAction.CLICKED.label,
            GeoBlockConfirmEvent.CONFIRM_EUROPE.label
        )
    }

    /**
     * Tracks when the user confirms the world option.
     */
    fun trackGeoBlockConfirmWorld() {
        // Identical to the Europe confirmation except that the final label is "confirmWorld".
        eventsProvider().track(
            screenName,
            GeoBlockButtonTarget.BUTTON.label,
            GeoBlockClickAction.CLICKED.label,
            GeoBlockConfirmEvent.CONFIRM_WORLD.label
        )
    }

    private enum class GeoBlockScreen(val label: String) {
        CARD_GEO_BLOCK("Screen_cardManagement_geoBlock")
    }

    private enum class GeoBlockButtonTarget(val label: String) {
        BUTTON("button")
    }

    private enum class GeoBlockClickAction(val label: String) {
        CLICKED("clicked")
    }
}
