/*
 * Records a screen view for the PIN display success screen, passing its fixed screen name to the
 * tracker that screenProvider supplies on each navigate call.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object PinDisplaySuccessScreen {
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenId.PIN_DISPLAY_SUCCESS.value

    private enum class ScreenId(val value: String) {
        PIN_DISPLAY_SUCCESS("Screen_cardManagement_pinDisplaySuccess"),
    }

    public fun navigate() {
        screenProvider().trackScreen(screenName)
    }
}
