/*
 * Sends analytics events for the onboarding confirmation screen: one screen view and five click
 * events. Each event carries the same screen name plus an element type, action and button label
 * taken from the private enums. Every call invokes screenProvider afresh, so the event goes to
 * whichever tracker it returns at that moment.
 */
package app.onboarding.tracking

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object ConfirmationTracker {

    /**
     * Holds a function reference rather than a tracker instance; it is invoked on every event.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName = ScreenName.CONFIRMATION_SCREEN.value

    private enum class ScreenName(val value: String) {
        CONFIRMATION_SCREEN("Screen_onboardingConfirmation")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
        ALERT("alert")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonName(val value: String) {
        CONTINUE("continue"),
        CONFIRM("confirm"),
        CANCEL("cancel"),
        REJECT("reject"),
        INFO("info")
    }

    fun trackScreenView() {
        screenProvider().trackScreen(
            screenName
        )
    }

    fun trackContinueClick() {
        // The action and button name follow the named arguments positionally.
        screenProvider().track(
            screenName = screenName, elementType = ElementType.BUTTON.value,
            ActionType.CLICKED.value, ButtonName.CONTINUE.value
        )
    }

    fun trackRejectClick() {
        screenProvider().track(
            screenName = screenName, elementType = ElementType.BUTTON.value,
            ActionType.CLICKED.value, ButtonName.REJECT.value
        )
    }

    fun trackInfoClick() {
        screenProvider().track(
            screenName = screenName, elementType = ElementType.BUTTON.value,
            ActionType.CLICKED.value, ButtonName.INFO.value
        )
    }

    /**
     * Alert choices are tagged ALERT instead of BUTTON but keep the CLICKED action.
     */
    fun trackConfirmAlert() {
        screenProvider().track(
            screenName = screenName, elementType = ElementType.ALERT.value,
            ActionType.CLICKED.value, ButtonName.CONFIRM.value
        )
    }

    fun trackCancelAlert() {
        screenProvider().track(
            screenName = screenName, elementType = ElementType.ALERT.value,
            ActionType.CLICKED.value, ButtonName.CANCEL.value
        )
    }
}
