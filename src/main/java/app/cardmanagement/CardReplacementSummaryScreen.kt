/*
 * Reports analytics for the card replacement summary screen. navigate records the screen view, and
 * two click methods record confirmation button events tagged with the same screen name. Each call
 * fetches the tracker from screenProvider separately, so the methods can be called in any order.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object CardReplacementSummaryScreen {
    /** The object itself, for callers that reach it as an instance. */
    val instance: CardReplacementSummaryScreen get() = this

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenId.CARD_REPLACEMENT_SUMMARY.value

    private enum class ScreenId(val value: String) {
        CARD_REPLACEMENT_SUMMARY("Screen_cardManagement_replacementSummary"),
    }

    public fun navigate() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    public enum class ReplacementButton(val value: String) {
        CONFIRM_DAMAGED("confirmDamaged"),
        CONFIRM_STOLEN_LOST("confirmStolenLost"),
    }

    /**
     * Sends the screen name, "button", "clicked" and "confirmStolenLost" as the four event
     * arguments. clickConfirmDamaged below differs only in the last one.
     */
    public fun clickConfirmStolenLost() {
        screenProvider().trackEvent(
            screenName,
            ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ReplacementButton.CONFIRM_STOLEN_LOST.value,
        )
    }

    public fun clickConfirmDamaged() {
        screenProvider().trackEvent(
            screenName,
            ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ReplacementButton.CONFIRM_DAMAGED.value,
        )
    }
}
