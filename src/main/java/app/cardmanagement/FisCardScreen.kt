/*
 * Records screen views for four related card screens from one object. Each navigate method sends
 * its own fixed screen name, taken from FisScreenId, to the tracker that screenProvider returns at
 * call time. No click events are reported here.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object FisCardScreen {
    /** The object itself, for callers that reach it as an instance. */
    val instance: FisCardScreen get() = this

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    /**
     * Each name is resolved once when the object is initialized. Changing an enum string changes
     * what the matching navigate method reports.
     */
    private val activateScreenName: String = FisScreenId.FIS_CARD_ACTIVATE.value
    private val blockScreenName: String = FisScreenId.FIS_CARD_BLOCK.value
    private val replaceScreenName: String = FisScreenId.FIS_CARD_REPLACE.value
    private val pinReminderScreenName: String = FisScreenId.FIS_CARD_PIN_REMINDER.value

    private enum class FisScreenId(val value: String) {
        FIS_CARD_ACTIVATE("Screen_cardManagement_FisActivate"),
        FIS_CARD_BLOCK("Screen_cardManagement_FisBlock"),
        FIS_CARD_REPLACE("Screen_cardManagement_FisReplacement"),
        FIS_CARD_PIN_REMINDER("Screen_cardManagement_FisPinReminder"),
    }

    public fun navigateActivate() {
        screenProvider().trackScreen(activateScreenName)
    }

    public fun navigateBlock() {
        screenProvider().trackScreen(blockScreenName)
    }

    public fun navigateReplace() {
        screenProvider().trackScreen(replaceScreenName)
    }

    public fun navigatePinReminder() {
        screenProvider().trackScreen(pinReminderScreenName)
    }
}
