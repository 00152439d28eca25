/*
 * Sends screen view and continue or cancel click events under the screen name ending in _details.
 * Element, action and target strings come from the private enums, and the tracker is fetched from
 * screenProvider on each call.
 */
package app.analytics5

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

/**
 * Tracks analytics events for the Push Payment Reason details screen.
 */
internal object PushPaymentReasonTracker {

    private enum class ScreenName(val value: String) {
        APP_FRAUD("Screen_authorised_push_payment_reason_details")
    }

    private enum class EventElement(val value: String) {
        BUTTON("button")
    }

    private enum class EventAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class EventTarget(val value: String) {
        CANCEL("cancel")
        , CONTINUE("continue")
    }

    /**
     * Resolved on each event rather than stored, so events follow any change in what
     * LoggerHolder.logger returns.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenName.APP_FRAUD.value

    fun onScreenViewed() =
        screenProvider().trackScreenView(screenName)

    fun onContinueClicked() =
        screenProvider().track(screenName, EventElement.BUTTON.value, EventAction.CLICKED.value, EventTarget.CONTINUE.value)

    fun onCancelClicked() =
        screenProvider().track(screenName, EventElement.BUTTON.value, EventAction.CLICKED.value, EventTarget.CANCEL.value)
}
