/*
 * Reports the quick-apply verification screen and two interactions on it. A single screen name
 * serves as the track key for the screen view and as the first trackEvent argument for the
 * keyboard and info events.
 */
package analytics.screens

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object VerificationTracker {
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::getLogger
    /**
     * Resolved once when the object is initialised; it does not change between calls.
     */
    private val screenName = ScreenName.QUICK_APPLY_VERIFICATION.value

    /**
     * Sends trackEvent("Screen_quick_apply_verification", "keyboard", "entered", "code").
     */
    fun trackKeyboardCodeEntered() {
        trackerProvider().trackEvent(screenName, EventTarget.KEYBOARD.value, EventAction.ENTERED.value, EventElement.CODE.value)
    }

    fun trackInfoButtonClick() {
        trackerProvider().trackEvent(screenName, EventTarget.BUTTON.value, EventAction.CLICKED.value, EventElement.INFO.value)
    }

    fun trackScreenView() {
        trackerProvider().track(screenName)
    }

    private enum class ScreenName(val value: String){
        QUICK_APPLY_VERIFICATION("Screen_quick_apply_verification")
    }

    private enum class EventTarget(val value: String) {
        BUTTON("button"),
        KEYBOARD("keyboard")
    }

    private enum class EventElement(val value: String) {
        INFO("info"),
        CODE("code")
    }

    private enum class EventAction(val value: String) {
        CLICKED("clicked"),
        ENTERED("entered")
    }
}
