/*
 * Reports the success screen's analytics through the tracker supplied by sessionProvider. It sends
 * a finish button click with the finish target and the shared button and clicked labels, and a
 * dismissal carrying only the screen label.
 */
package oob.flow

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Analytics helper for the OOB success flow.
 */
object OobSuccessFlow {
    private var sessionProvider: () -> AnalyticsTracker =
        LoggerHolder.instance::getLogger

    /**
     * Fixed at object initialisation; both events use it as their location.
     */
    private val screenName: String = SuccessScreen.FINISH.label

    fun sendFinishClick() {
        sessionProvider().click(
            location = screenName,
            element = ButtonType.BUTTON.label,
            event = ClickedEvent.CLICKED.label,
            target = FinishStep.FINISH.label,
        )
    }

    fun dismissScreen() {
        sessionProvider().dismiss(screenName)
    }

    private enum class SuccessScreen(val label: String) {
        FINISH("Screen_oobAuthenticationSuccessful"),
    }

    private enum class FinishStep(val label: String) {
        FINISH("finish"),
    }

    private enum class ButtonType(val label: String) {
        BUTTON("button"),
    }

    private enum class ClickedEvent(val label: String) {
        CLICKED("clicked"),
    }
}
