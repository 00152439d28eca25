/*
 * Records a screen view for the card replacement screen. The tracker comes from screenProvider on
 * each navigate call, and the screen name is fixed when the object is created.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object CardReplacementScreen {
    /** The object itself, for callers that reach it as an instance. */
    val instance: CardReplacementScreen get() = this

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenId.CARD_REPLACEMENT.value

    private enum class ScreenId(val value: String) {
        CARD_REPLACEMENT("Screen_cardManagement_replacement"),
    }

    public fun navigate() {
        screenProvider().trackScreen(screenName)
    }
}
