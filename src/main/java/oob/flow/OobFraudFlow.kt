/*
 * Reports analytics events for the fraud screen of the OOB authentication flow. It sends cancel
 * and confirm button clicks and the screen's dismissal to the tracker returned by sessionProvider.
 * Every event uses the same screen label, and the private enums hold the fixed strings passed as
 * location, element, event and target.
 */
package oob.flow

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object OobFraudFlow {
    /**
     * Invoked on every send, so the tracker is fetched from LoggerHolder each time rather than
     * held.
     */
    private var sessionProvider: () -> AnalyticsTracker =
        LoggerHolder.instance::getLogger

    private val screenName: String = FraudScreen.FRAUD.label

    fun sendCancelClick() {
        sessionProvider().click(
            location = screenName,
            element = ButtonType.BUTTON.label,
            event = ClickedEvent.CLICKED.label,
            target = DecisionStep.CANCEL.label,
        )
    }

    fun sendConfirmClick() {
        sessionProvider().click(
            location = screenName,
            element = ButtonType.BUTTON.label,
            event = ClickedEvent.CLICKED.label,
            target = DecisionStep.CONFIRM.label,
        )
    }

    fun dismissScreen() {
        sessionProvider().dismiss(screenName)
    }

    private enum class FraudScreen(val label: String) {
        FRAUD("Screen_oobAuthenticationFraud"),
    }

    private enum class DecisionStep(val label: String) {
        CONFIRM("confirm"),
        CANCEL("cancel"),
    }

    private enum class ButtonType(val label: String) {
        BUTTON("button"),
    }

    private enum class ClickedEvent(val label: String) {
        CLICKED("clicked"),
    }

}
