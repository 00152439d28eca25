/*
 * Records a screen view for the card overview screen by handing its fixed screen name to the
 * tracker that screenProvider returns on each call.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object CardOverviewScreen {
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenId.CARD_OVERVIEW.value

    private enum class ScreenId(val value: String) {
        CARD_OVERVIEW("Screen_cardManagement_overview"),
    }

    public fun navigate() {
        screenProvider().trackScreen(screenName)
    }
}
