package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Analytics tracking specifically for typed events related to a successful card block confirmation.
 */
object CardBlockSuccessTracker {
    /**
     * Resolved on every call, so each event goes to whatever tracker LoggerHolder returns at that
     * moment.
     */
    private var eventsProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName = BlockSuccessScreen.CARD_BLOCK_SUCCESS.label

    /**
     * Tracks a visit to the card block success screen.
     */
    fun logBlockSuccess() {
        eventsProvider().trackScreen(screenName)
    }

    private enum class BlockSuccessScreen(val label: String) {
        CARD_BLOCK_SUCCESS("Screen_cardManagement_blockSuccess")
    }
}
