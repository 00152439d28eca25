/*
 * Logs one analytics event for the login success screen, a click on the finish button, through the
 * tracker the provider returns at call time.
 */
package login2

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object LoginSuccessTracker {

    private val screenName = SuccessScreenId.SUCCESS.value
    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    fun trackFinish() {
        sessionProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ElementName.FINISH.value,
        )
    }

    private enum class SuccessScreenId(val value: String) {
        SUCCESS("Screen_crossChannel_login_successful"),
    }
}
