/*
 * Records analytics for the name form screen: show() logs the view, and onContinue() and onInfo()
 * log button clicks. Each method calls screenGetter for a fresh tracker and hands it this screen's
 * name plus fixed strings, so the object holds no changing state.
 */
package app.identification

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object NameScreen {
    /** This object, for callers that ask for the instance. */
    val instance: NameScreen get() = this

    private var screenGetter: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenId.IDENTIFICATION_PERSONAL_INFORMATION_NAME.value

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_PERSONAL_INFORMATION_NAME("Screen_identification_personalInformationNameForm")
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
     * The action and target follow the named arguments by position, with the action first and then
     * the target.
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
