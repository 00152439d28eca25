/*
 * Records analytics for one screen: a screen view plus continue and cancel button clicks. Each is
 * sent through the tracker returned by screenProvider under the fixed screenName, with element,
 * action and target strings taken from the private enums.
 */
package app.analytics5

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

internal object FraudReasonTracker {

    private enum class ScreenName(val value: String) {
        APP_FRAUD("Screen_authorised_push_payment_reason")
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
     * Called afresh on every event, so each call reaches whatever LoggerHolder.logger returns at
     * that moment.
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
