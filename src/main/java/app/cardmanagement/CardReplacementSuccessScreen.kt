/*
 * Records a screen view for the card replacement success screen, sending its one fixed screen name
 * each time navigate is called.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object CardReplacementSuccessScreen {
    /** The object itself, for callers that reach it as an instance. */
    val instance: CardReplacementSuccessScreen get() = this

    /**
     * Evaluated on every navigate call rather than once when the object is initialized.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenId.CARD_REPLACEMENT_SUCCESS.value

    private enum class ScreenId(val value: String) {
        CARD_REPLACEMENT_SUCCESS("Screen_cardManagement_replacementSuccess"),
    }

    public fun navigate() {
        screenProvider().trackScreen(screenName)
    }
}
