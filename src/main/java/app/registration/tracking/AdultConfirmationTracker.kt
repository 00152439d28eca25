/*
 * Records button clicks on the adult confirmation screen, with one method each for the yes, no and
 * info buttons. All of them go to the tracker from screenProvider with the same screen id, button
 * input method and clicked action, and differ only in the element string. This object reports no
 * screen view of its own.
 */
package app.registration.tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object AdultConfirmationTracker {
    private val screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenId = Screen.REGISTRATION_ADULT_CONFIRMATION.value

    fun trackInfoClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.INFO.value
        )
    }

    fun trackNoClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.NO.value
        )
    }

    fun trackYesClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.YES.value
        )
    }

    private enum class Screen(val value: String) {
        REGISTRATION_ADULT_CONFIRMATION("Screen_registration_adultConfirmation"),
    }

    private enum class InputMethod(val value: String) {
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    /**
     * Only these strings tell the three click events apart.
     */
    private enum class Element(val value: String) {
        NO("no"),
        YES("yes"),
        INFO("info")
    }
}
