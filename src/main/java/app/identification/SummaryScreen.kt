/*
 * Sends analytics for the personal information summary screen: show() reports the view, and
 * onContinue() and onInfo() report clicks on the continue and info buttons. All three fetch the
 * tracker from LoggerHolder at call time and use this screen's fixed name, so they can be called
 * in any order.
 */
package app.identification

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object SummaryScreen {
    /** This object, for callers that ask for the instance. */
    val instance: SummaryScreen get() = this

    /**
     * Kept as a getter so that each event uses LoggerHolder's current tracker.
     */
    private var screenGetter: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenId.IDENTIFICATION_PERSONAL_INFORMATION_SUMMARY.value

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_PERSONAL_INFORMATION_SUMMARY("Screen_identification_personalInformationSummary")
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
