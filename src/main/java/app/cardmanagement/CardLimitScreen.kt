/*
 * Reports analytics for the card limit screen. navigate records a screen view, and each click
 * method records a button event under that same screen name. Every call fetches the tracker
 * through screenProvider, so the methods need no call order and each one sends a single
 * independent report.
 */
package app.cardmanagement

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

public object CardLimitScreen {
    /** The object itself, for callers that reach it as an instance. */
    val instance: CardLimitScreen get() = this

    /**
     * Invoked on every report, so the tracker is read from LoggerHolder at call time rather than
     * fixed when the object is created.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val screenName: String = ScreenId.CARD_LIMIT.value

    private enum class ScreenId(val value: String) {
        CARD_LIMIT("Screen_cardManagement_limit"),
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

    public enum class LimitButton(val value: String) {
        CONFIRM_PERMANENT_LIMIT("confirmPermanentLimit"),
        CONFIRM_TEMPORARY_LIMIT("confirmTemporaryLimit"),
        CANCEL_TEMPORARY_LIMIT("cancelTemporaryLimit"),
    }

    /**
     * Sends the screen name, "button", "clicked" and "confirmPermanentLimit" in that order. The
     * two click methods below differ only in the last argument.
     */
    public fun clickConfirmPermanentLimit() {
        screenProvider().trackEvent(
            screenName,
            ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            LimitButton.CONFIRM_PERMANENT_LIMIT.value,
        )
    }

    public fun clickConfirmTemporaryLimit() {
        screenProvider().trackEvent(
            screenName,
            ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            LimitButton.CONFIRM_TEMPORARY_LIMIT.value,
        )
    }

    public fun clickCancelTemporaryLimit() {
        screenProvider().trackEvent(
            screenName,
            ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            LimitButton.CANCEL_TEMPORARY_LIMIT.value,
        )
    }
}
