package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Analytics tracking specifically for typed events related to the card block confirmation screen and its
 * associated button interactions.
 */
object CardBlockTracker {
    /**
     * Looked up per call rather than cached, so events reach the tracker LoggerHolder currently
     * returns.
     */
    private var eventsProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName = BlockScreen.CARD_BLOCK.label

    /**
     * Public, unlike the other label enums. These labels form the last argument passed to track.
     */
    enum class BlockConfirmEvent(val label: String) {
        CONFIRM_BLOCK("confirmBlock"),
        CONFIRM_UNBLOCK("confirmUnblock")
    }

    /**
     * Tracks a visit to the card block confirmation screen.
     */
    fun trackBlockShown() {
        eventsProvider().trackScreen(screenName)
    }

    /**
     * Tracks when the user taps the confirm button for blocking the card.
     */
    fun trackBlockConfirm() {
        // Sends, in order, "Screen_cardManagement_block", "button", "clicked" and "confirmBlock".
        eventsProvider().track(
            screenName,
            BlockButtonTarget.BUTTON.label,
            BlockClickAction.CLICKED.label,
            BlockConfirmEvent.CONFIRM_BLOCK.label
        )
    }

    /**
     * Tracks when the user taps the confirm button for unblocking the card.
     */
    fun trackUnblockConfirm() {
        // Identical to the block confirmation except that the final label is "confirmUnblock".
        eventsProvider().track(
            screenName,
            BlockButtonTarget.BUTTON.label,
            BlockClickAction.CLICKED.label,
            BlockConfirmEvent.CONFIRM_UNBLOCK.label
        )
    }

    private enum class BlockScreen(val label: String) {
        CARD_BLOCK("Screen_cardManagement_block")
    }

    private enum class BlockButtonTarget(val label: String) {
        BUTTON("button")
    }

    private enum class BlockClickAction(val label: String) {
        CLICKED("clicked")
    }
}
