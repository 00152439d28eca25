package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Analytics tracking specifically for typed events related to the card contactless payment settings confirmation
 * screen and its associated button interactions.
 */
object CardContactlessTracker {
    /**
     * Looked up per call rather than cached, so events reach the tracker LoggerHolder currently
     * returns.
     */
    private var eventsProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    private val screenName = ContactlessScreen.CARD_CONTACTLESS.label

    enum class ContactlessConfirmEvent(val label: String) {
        CONFIRM_ENABLE("confirmEnable"),
        CONFIRM_DISABLE("confirmDisable")
    }

    /**
     * Tracks a visit to the contactless payment settings confirmation screen.
     */
    fun trackContactlessShown() {
        eventsProvider().trackScreen(screenName)
    }

    /**
     * Tracks when the user tries to enable contactless payment.
     */
    fun trackContactlessEnable() {
        // Sends, in order, "Screen_cardManagement_contactless", "button", "clicked" and
        // "confirmEnable".
        eventsProvider().track(
            screenName,
            ContactlessButtonTarget.BUTTON.label,
            ContactlessClickAction.CLICKED.label,
            ContactlessConfirmEvent.CONFIRM_ENABLE.label
        )
    }

    /**
     * Tracks when the user tries to disable contactless payment.
     */
    fun trackContactlessConfirm() {
        // Records the disable choice. The final label is "confirmDisable", with the other three
        // arguments as for enabling.
        eventsProvider().track(
            screenName,
            ContactlessButtonTarget.BUTTON.label,
            ContactlessClickAction.CLICKED.label,
            ContactlessConfirmEvent.CONFIRM_DISABLE.label
        )
    }

    private enum class ContactlessScreen(val label: String) {
        CARD_CONTACTLESS("Screen_cardManagement_contactless")
    }

    private enum class ContactlessButtonTarget(val label: String) {
        BUTTON("button")
    }

    private enum class ContactlessClickAction(val label: String) {
        CLICKED("clicked")
    }
}
