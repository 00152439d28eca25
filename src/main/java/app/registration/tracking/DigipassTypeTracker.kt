/*
 * Reports analytics for the digipass type screen: a screen view plus clicks on the blue, green and
 * info buttons. Each click sends the fixed screen id, the button input method, the clicked action
 * and one element string, in that order, to the tracker returned by screenProvider.
 */
package app.registration.tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object DigipassTypeTracker {
    private val screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenId = Screen.REGISTRATION_DIGIPASS_TYPE.value

    fun trackBlueClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.BLUE.value)
    }

    fun trackGreenClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.GREEN.value)
    }

    fun trackInfoClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.INFO.value)
    }

    fun showDigipassType() {
        screenProvider().showScreen(screenId)
    }

    private enum class Screen(val value: String) {
        REGISTRATION_DIGIPASS_TYPE("Screen_registration_digipassType"),
    }

    private enum class InputMethod(val value: String) {
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    /**
     * Each entry backs exactly one click method above.
     */
    private enum class Element(val value: String) {
        GREEN("green"),
        BLUE("blue"),
        INFO("info")
    }
}
