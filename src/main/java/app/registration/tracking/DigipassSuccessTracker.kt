/*
 * Reports analytics for the digipass success screen: showDigipassSuccess records the screen view,
 * and the two track methods record clicks on the continue and info buttons. All three use the
 * tracker from screenProvider and the one fixed screen id, so events from this object always carry
 * the digipass success screen string.
 */
package app.registration.tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object DigipassSuccessTracker {
    private val screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenId = Screen.REGISTRATION_DIGIPASS_SUCCESS.value

    fun trackContinueClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.CONTINUE.value)
    }

    fun trackInfoClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.INFO.value)
    }

    fun showDigipassSuccess() {
        screenProvider().showScreen(screenId)
    }

    private enum class Screen(val value: String) {
        REGISTRATION_DIGIPASS_SUCCESS("Screen_registration_digipassSuccess"),
    }

    private enum class InputMethod(val value: String) {
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Element(val value: String) {
        CONTINUE("continue"),
        INFO("info")
    }
}
