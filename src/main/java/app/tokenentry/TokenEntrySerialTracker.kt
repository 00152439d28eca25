/*
 * Sends analytics events for the token entry serial screen through the AnalyticsTracker returned
 * by the provider, which defaults to LoggerHolder::logger. trackContinue and trackInfo each report
 * a click on the button with the continue or info action label, and clear records a screen event
 * under the same screen name.
 */
package app.tokenentry

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object TokenEntrySerialTracker {

    /**
     * Invoked on every call, so the tracker is fetched afresh each time instead of being held by
     * this object.
     */
    private var viewModelProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName = SerialScreenKey.TOKEN_ENTRY_SERIAL.label

    fun trackContinue() {
        viewModelProvider().track(
            screenName = screenName,
            SerialButtonId.BUTTON.label,
            SerialClickEvent.CLICKED.label,
            SerialAction.CONTINUE.label,
        )
    }

    fun trackInfo() {
        viewModelProvider().track(
            screenName = screenName,
            SerialButtonId.BUTTON.label,
            SerialClickEvent.CLICKED.label,
            SerialAction.INFO.label,
        )
    }

    /**
     * Records a screen event under screenName through trackScreen; no state here is reset.
     */
    fun clear() {
        viewModelProvider().trackScreen(screenName = screenName)
    }

    private enum class SerialClickEvent(val label: String) {
        CLICKED("clicked"),
    }

    private enum class SerialButtonId(val label: String) {
        BUTTON("button"),
    }

    private enum class SerialAction(val label: String) {
        CONTINUE("continue"),
        INFO("info"),
    }

    /**
     * This screen label is what separates these events from those of the confirmation tracker,
     * whose other labels are identical.
     */
    private enum class SerialScreenKey(val label: String) {
        TOKEN_ENTRY_SERIAL("Screen_registration_tokenEntrySerial"),
    }
}
