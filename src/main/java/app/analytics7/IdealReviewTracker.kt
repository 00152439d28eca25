/*
 * Reports analytics events for a review screen: opening it, plus clicks on an account drop-down,
 * an info button, cancel and confirm. Every method asks the provider for the current tracker and
 * sends the single screen label with element type, action and element name labels from the private
 * enums. The four click methods differ only in the element type and element name they pass.
 */
package app.analytics7

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object IdealReviewTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: IdealReviewTracker get() = this

    /**
     * Evaluated on each call, so a different tracker from LoggerHolder.logger takes effect for the
     * next event without changes here.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenName.REVIEW.label

    fun openScreen() {
        trackerProvider().trackScreen(screenName)
    }

    /**
     * The only event here that reports the drop-down element type; the other three clicks all
     * report a button.
     */
    fun trackAccountSelectionClicked() {
        trackerProvider().trackClick(
            screenName = screenName,
            elementType = ElementType.DROP_DOWN.label,
            actionType = ActionType.CLICKED.label,
            elementName = ElementName.ACCOUNT_SELECTION.label
        )
    }

    fun trackInfoClicked() {
        trackerProvider().trackClick(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            actionType = ActionType.CLICKED.label,
            elementName = ElementName.INFO.label
        )
    }

    fun trackCancelClicked() {
        trackerProvider().trackClick(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            actionType = ActionType.CLICKED.label,
            elementName = ElementName.CANCEL.label
        )
    }

    fun trackConfirmClicked() {
        trackerProvider().trackClick(
            screenName = screenName,
            elementType = ElementType.BUTTON.label,
            actionType = ActionType.CLICKED.label,
            elementName = ElementName.CONFIRM.label
        )
    }

    private enum class ScreenName(val label: String) {
        REVIEW("Screen_reviewIdeal")
    }

    private enum class ElementType(val label: String) {
        BUTTON("button"),
        DROP_DOWN("dropDown")
    }

    private enum class ActionType(val label: String) {
        CLICKED("clicked")
    }

    private enum class ElementName(val label: String) {
        CONFIRM("confirm"),
        CANCEL("cancel"),
        ACCOUNT_SELECTION("accountSelection"),
        INFO("info")
    }
}
