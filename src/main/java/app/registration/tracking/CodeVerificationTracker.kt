/*
 * Reports analytics for the code verification screen: a screen view, a keyboard entry of the code
 * and a click on the info button. Each call takes a fresh tracker from screenProvider and sends
 * the fixed screen id with strings supplied by the enums.
 */
package app.registration.tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object CodeVerificationTracker {
    private val screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenId = Screen.CODE_VERIFICATION.value

    /**
     * invoke() is the same call as screenProvider() elsewhere. This event pairs the keyboard input
     * method with the entered action.
     */
    fun trackCodeKeyboardEntered() {
        screenProvider.invoke().trackEvent(
            screenId,
            InputMethod.KEYBOARD.value,
            Action.ENTERED.value,
            Element.CODE.value
        )
    }

    fun trackInfoButtonClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.INFO.value)
    }

    fun showCodeVerification() {
        screenProvider().showScreen(screenId)
    }

    private enum class Screen(val value: String) {
        CODE_VERIFICATION("Screen_CodeVerification"),
    }

    private enum class InputMethod(val value: String) {
        BUTTON("button"),
        KEYBOARD("keyboard")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked"),
        ENTERED("entered")
    }

    private enum class Element(val value: String) {
        CODE("code"),
        INFO("info")
    }
}
