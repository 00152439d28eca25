/*
 * Logs analytics for the gender selection screen: show() records the view, and the two click
 * methods record a continue or info button press. Each call looks up the tracker from LoggerHolder
 * at that moment and passes this screen's name with fixed element, action and target strings, so
 * calls can come in any order.
 */
package app.identification

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object GenderSelectionScreen {
    /** This object, for callers that ask for the instance. */
    val instance: GenderSelectionScreen get() = this

    /**
     * A function rather than a stored tracker, so a tracker set up later in LoggerHolder is still
     * picked up.
     */
    private var screenGetter: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenId.IDENTIFICATION_PERSONAL_INFORMATION_GENDER_SELECTION.value

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_PERSONAL_INFORMATION_GENDER_SELECTION("Screen_identification_personalInformationGenderSelection")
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
