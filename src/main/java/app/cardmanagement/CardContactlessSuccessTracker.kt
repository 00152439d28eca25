package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Analytics tracking specifically for typed events related to a successful contactless payment setting change
 * confirmation.
 */
object CardContactlessSuccessTracker {
    /**
     * Invoked on each call, so the event reaches the tracker that LoggerHolder returns at that
     * time.
     */
    private var eventsProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName = ContactlessSuccessScreen.CARD_CONTACTLESS_SUCCESS.label

    /**
     * Tracks a visit to the contactless payment setting change success screen.
     */
    fun logContactlessSuccess() {
        eventsProvider().trackScreen(screenName)
    }

    private enum class ContactlessSuccessScreen(val label: String) {
        CARD_CONTACTLESS_SUCCESS("Screen_cardManagement_contactlessSuccess")
    }
}
