/*
 * Reports clicks on the continue and info buttons of the paper-customer email entry screen. It has
 * no screen-view method, so only click events come from this object, each through the tracker
 * fetched at call time.
 */
package app.tracking3

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object PaperEmailTracker {
    // The tracker is resolved on every call
    private var trackerProvider: () -> AnalyticsTracker = { LoggerHolder.logger }

    private enum class ScreenName(val label: String) {
        PAPER_CUSTOMER_EMAIL_ADDRESS_ENTRY("Screen_paperCustomer_emailAdressEntry")
    }

    private enum class ElementType(val label: String) {
        BUTTON("button")
    }

    private enum class ActionLabel(val label: String) {
        CONTINUE("continue"),
        INFO("info")
    }

    private enum class EventType(val label: String) {
        CLICKED("clicked")
    }

    /**
     * Both clicks use this one label as their screen argument, so they are grouped under the same
     * screen.
     */
    private val screenName: String = ScreenName.PAPER_CUSTOMER_EMAIL_ADDRESS_ENTRY.label

    fun trackContinueClick() {
        trackerProvider().trackEvent(
            screenName,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.CONTINUE.label
        )
    }

    fun trackInfoClick() {
        trackerProvider().trackEvent(
            screenName,
            ElementType.BUTTON.label,
            EventType.CLICKED.label,
            ActionLabel.INFO.label
        )
    }
}
