/*
 * Reports analytics for the PIN display screen. navigate records a screen view and clickRequestPin
 * records one button event, both under the same screen name.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object PinDisplayScreen {
    /** The object itself, for callers that reach it as an instance. */
    val instance: PinDisplayScreen get() = this

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenId.PIN_DISPLAY.value

    private enum class ScreenId(val value: String) {
        PIN_DISPLAY("Screen_cardManagement_pinDisplay"),
    }

    public fun navigate() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    public enum class PinButton(val value: String) {
        REQUEST_PIN("requestPin"),
    }

    /**
     * Sends the screen name, "button", "clicked" and "requestPin" to the tracker fetched for this
     * call. PinButton is public, so callers can read the same label.
     */
    public fun clickRequestPin() {
        screenProvider().trackEvent(
            screenName,
            ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            PinButton.REQUEST_PIN.value,
        )
    }
}
