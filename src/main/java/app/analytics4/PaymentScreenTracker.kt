/*
 * Reports analytics for one detail screen: trackScreen sends its screen name, and trackTopUpClick
 * sends an event on that same screen built from fixed button, click and target values.
 */
package app.analytics4

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

internal object PaymentScreenTracker {
    private enum class Screen(val value: String) {
        INSUFFICIENT_BALANCE_PAYMENT("Screen_insufficientBalancePayments_detail");
    }

    private enum class ElementType(val value: String) {
        BUTTON("button");
    }

    private enum class Target(val value: String) {
        TOP_UP("topup");
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked");
    }

    /**
     * Invoked on every send rather than cached, so each report goes to whatever tracker
     * LoggerHolder::logger returns at that moment.
     */
    private var balanceProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName = Screen.INSUFFICIENT_BALANCE_PAYMENT.value

    fun trackTopUpClick() {
        balanceProvider().sendEvent(
            screenName,
            ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            Target.TOP_UP.value
        )
    }

    fun trackScreen() {
        balanceProvider().sendScreen(screenName)
    }
}
