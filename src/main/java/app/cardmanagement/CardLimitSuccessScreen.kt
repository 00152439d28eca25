/*
 * Records a screen view for the card limit success screen. navigate passes the fixed screen name
 * to the tracker that screenProvider returns at call time.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object CardLimitSuccessScreen {
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenId.CARD_LIMIT_SUCCESS.value

    private enum class ScreenId(val value: String) {
        CARD_LIMIT_SUCCESS("Screen_cardManagement_limitSuccess"),
    }

    public fun navigate() {
        screenProvider().trackScreen(screenName)
    }
}
