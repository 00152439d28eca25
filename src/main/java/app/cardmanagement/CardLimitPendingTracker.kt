package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Analytics tracking for the card limit pending screen and its cancel confirmation button.
 */
object CardLimitPendingTracker {
    /**
     * Looked up per call rather than cached, so events reach the current tracker.
     */
    private var eventsProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName = LimitPendingScreen.CARD_LIMIT_PENDING.label

    enum class LimitConfirmEvent(val label: String) {
        CONFIRM_CANCEL("confirmCancel")
    }

    /**
     * Tracks a visit to the card limit pending screen.
     */
    fun trackLimitPendingShown() {
        eventsProvider().trackScreen(screenName)
    }

    /**
     * Tracks when a user taps confirm to cancel a pending card limit change.
     */
    fun trackLimitCancelConfirm() {
        // Sends, in order, "Screen_cardManagement_limitPending", "button", "clicked" and
        // "confirmCancel".
        eventsProvider().track(
            screenName,
            LimitButtonTarget.BUTTON.label,
            LimitClickAction.CLICKED.label,
            LimitConfirmEvent.CONFIRM_CANCEL.label
        )
    }

    private enum class LimitPendingScreen(val label: String) {
        CARD_LIMIT_PENDING("Screen_cardManagement_limitPending")
    }

    private enum class LimitButtonTarget(val label: String) {
        BUTTON("button")
    }

    private enum class LimitClickAction(val label: String) {
        CLICKED("clicked")
    }
}
