/*
 * Sends analytics for the personal information intro screen: a screen view from show(), and a
 * button click from onContinue() or onInfo(). The click events differ only in the target string,
 * while the screen name, element type "button" and action "clicked" stay the same. The tracker is
 * fetched on every call.
 */
package app.identification

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object IntroScreen {
    /** This object, for callers that ask for the instance. */
    val instance: IntroScreen get() = this

    private var screenGetter: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenId.IDENTIFICATION_PERSONAL_INFORMATION_INTRO.value

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_PERSONAL_INFORMATION_INTRO("Screen_identification_personalInformationIntro")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    /**
     * Only these two values exist, so this screen can produce only two kinds of click event.
     */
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

    /**
     * Same event as onContinue() except that the target is "info".
     */
    fun onInfo() {
        screenGetter().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.INFO.value
        )
    }
}
