/*
 * Sends analytics for the introduction step of profile creation: trackView reports the screen
 * label, and sendConfirmClick reports the confirm button click, each through the tracker that
 * screenProvider returns when called.
 */
package app.ideal.screens

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object ProfileIntroductionScreen {

    enum class ScreenName(val label: String) {
        IDEAL2_CREATE_PROFILE_INTRODUCTION("Screen_ideal2_createProfileIntroduction"),
    }

    private val screenName = ScreenName.IDEAL2_CREATE_PROFILE_INTRODUCTION.label

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private enum class ElementType(val label: String) {
        BUTTON("button"),
    }

    private enum class ElementId(val label: String) {
        CONFIRM("confirm"),
    }

    private enum class ClickAction(val label: String) {
        CLICKED("clicked"),
    }

    /**
     * The order of arguments is screen, element type, action, element id.
     */
    fun sendConfirmClick() = screenProvider().track(
        screenName,
        ElementType.BUTTON.label,
        ClickAction.CLICKED.label,
        ElementId.CONFIRM.label,
    )

    fun trackView() = screenProvider().trackScreen(screenName)
}
