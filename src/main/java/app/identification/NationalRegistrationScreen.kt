/*
 * Tracks analytics for the national registration number form: show() reports a screen view, and
 * onContinue() and onInfo() report a button click with target "continue" or "info". The tracker
 * comes from LoggerHolder on every call rather than being kept, and the screen name is read from
 * the one ScreenId entry when the object is first initialised.
 */
package app.identification

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object NationalRegistrationScreen {
    /** This object, for callers that ask for the instance. */
    val instance: NationalRegistrationScreen get() = this

    private var screenGetter: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenId.IDENTIFICATION_PERSONAL_INFORMATION_NATIONAL_REGISTRATION_NUMBER.value

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_PERSONAL_INFORMATION_NATIONAL_REGISTRATION_NUMBER("Screen_identification_personalInformationNationalRegistrationNumberForm")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonTarget(val value: String) {
        CONTINUE("continue"),
        INFO("info")
    }

    /**
     * Uses trackScreen, which gets only the screen name, unlike the click methods.
     */
    fun show() {
        screenGetter().trackScreen(screenName)
    }

    fun onContinue() {
        screenGetter().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.CONTINUE.value
        )
    }

    fun onInfo() {
        screenGetter().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.INFO.value
        )
    }
}
