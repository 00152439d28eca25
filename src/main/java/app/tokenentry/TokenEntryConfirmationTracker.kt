/*
 * Sends analytics events for the token entry confirmation screen through the AnalyticsTracker
 * returned by the provider, which defaults to LoggerHolder::logger. trackContinue and trackInfo
 * each report a click on the button with the continue or info action label, and clear records a
 * screen event under the same screen name.
 */
package app.tokenentry

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object TokenEntryConfirmationTracker {

    /**
     * Invoked on every call, so the tracker is fetched afresh each time instead of being held by
     * this object.
     */
    private var viewModelProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName = ConfirmationScreenKey.TOKEN_ENTRY_CONFIRMATION.label

    fun trackContinue() {
        viewModelProvider().track(
            screenName = screenName,
            ConfirmationButtonId.BUTTON.label,
            ConfirmationClickEvent.CLICKED.label,
            ConfirmationAction.CONTINUE.label,
        )
    }

    fun trackInfo() {
        viewModelProvider().track(
            screenName = screenName,
            ConfirmationButtonId.BUTTON.label,
            ConfirmationClickEvent.CLICKED.label,
            ConfirmationAction.INFO.label,
        )
    }

    /**
     * Records a screen event under screenName through trackScreen; no state here is reset.
     */
    fun clear() {
        viewModelProvider().trackScreen(screenName = screenName)
    }

    private enum class ConfirmationClickEvent(val label: String) {
        CLICKED("clicked"),
    }

    private enum class ConfirmationButtonId(val label: String) {
        BUTTON("button"),
    }

    private enum class ConfirmationAction(val label: String) {
        CONTINUE("continue"),
        INFO("info"),
    }

    /**
     * This screen label is what separates these events from those of the serial tracker, whose
     * other labels are identical.
     */
    private enum class ConfirmationScreenKey(val label: String) {
        TOKEN_ENTRY_CONFIRMATION("Screen_registration_tokenEntryConfirmation"),
    }
}
