/*
 * Sends analytics for the success step of profile creation: trackView reports the screen label,
 * and sendConfirmClick reports the confirm button click, each through the tracker that
 * screenProvider returns when called.
 */
package app.ideal.screens

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object ProfileSuccessScreen {

    enum class ScreenName(val label: String) {
        IDEAL2_CREATE_PROFILE_SUCCESS("Screen_ideal2_createProfileSuccess"),
    }

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName = ScreenName.IDEAL2_CREATE_PROFILE_SUCCESS.label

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
     * Each call fetches the tracker anew from screenProvider, in the order screen, element type,
     * action, element id.
     */
    fun sendConfirmClick() = screenProvider().track(
        screenName,
        ElementType.BUTTON.label,
        ClickAction.CLICKED.label,
        ElementId.CONFIRM.label,
    )

    fun trackView() = screenProvider().trackScreen(screenName)
}
