/*
 * Sends analytics for the e-mandate success screen: a screen view and a click on the button that
 * leads to login. Each method takes the tracker from screenProvider when it is called and passes
 * fixed enum labels, so calls need no particular order.
 */
package app.tracing

import analytics.source.LoggerHolder
import e4.AnalyticsTracker

internal object SuccessScreenTracker {
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenName.FINISH.label

    fun trackToLogin() {
        screenProvider().track(
            screenName = screenName,
            ElementType.BUTTON.label,
            EventAction.CLICKED.label,
            ControlName.TO_LOGIN.label,
        )
    }

    fun reportScreen() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ScreenName(val label: String) {
        FINISH("Screen_eMandate_successful"),
    }

    private enum class ElementType(val label: String) {
        BUTTON("button")
    }

    private enum class EventAction(val label: String) {
        CLICKED("clicked")
    }

    private enum class ControlName(val label: String) {
        TO_LOGIN("toLogin"),
    }
}
