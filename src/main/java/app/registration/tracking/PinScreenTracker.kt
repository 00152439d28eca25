/*
 * Reports analytics for PIN entry and PIN verification, which share one object. The two show
 * methods record a screen view and also set screenId. The info and keyboard events then report
 * whichever screen was shown last, and they report PIN entry before any show call.
 */
package app.registration.tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object PinScreenTracker {
    private val screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    /**
     * Only the two show methods change this value. After showPinVerify, trackPinKeyboardEntered
     * sends "Screen_PinEntryVerify", and after showPinEntry it sends "Screen_PinEntry".
     */
    private var screenId: String = Screen.REGISTRATION_PIN_ENTRY.value

    fun showPinEntry() {
        screenId = Screen.REGISTRATION_PIN_ENTRY.value
        screenProvider().showScreen(screenId)
    }

    fun trackInfoButtonClicked() {
        screenProvider().trackEvent(
            screenId,
            InputMethod.BUTTON.value,
            Action.CLICKED.value,
            Element.INFO.value
        )
    }

    fun trackPinKeyboardEntered() {
        screenProvider().trackEvent(
            screenId,
            InputMethod.KEYBOARD.value,
            Action.ENTERED.value,
            Element.PIN.value
        )
    }

    fun showPinVerify() {
        screenId = Screen.REGISTRATION_PIN_VERIFY.value
        screenProvider().showScreen(screenId)
    }

    private enum class Screen(val value: String) {
        REGISTRATION_PIN_ENTRY("Screen_PinEntry"),
        REGISTRATION_PIN_VERIFY("Screen_PinEntryVerify")
    }

    private enum class InputMethod(val value: String) {
        KEYBOARD("keyboard"),
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked"),
        ENTERED("entered")
    }

    private enum class Element(val value: String) {
        PIN("pin"),
        INFO("info")
    }
}
