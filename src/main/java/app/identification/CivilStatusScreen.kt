/*
 * Reports analytics for the civil status selection screen: show() logs a screen view, and
 * onContinue() and onInfo() each log one button click under the same screen name. The tracker is
 * fetched anew from LoggerHolder on each call, so the object keeps no state beyond constant
 * strings.
 */
package app.identification

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object CivilStatusScreen {
    /** This object, for callers that ask for the instance. */
    val instance: CivilStatusScreen get() = this

    private var screenGetter: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * Taken from the single ScreenId entry once, when the object is first used.
     */
    private val screenName = ScreenId.IDENTIFICATION_PERSONAL_INFORMATION_CIVIL_STATUS_SELECTION.value

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_PERSONAL_INFORMATION_CIVIL_STATUS_SELECTION("Screen_identification_personalInformationCivilStatusSelection")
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

    fun show() {
        screenGetter().trackScreen(screenName)
    }

    /**
     * Sends the action and the target by position after the two named arguments.
     */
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
