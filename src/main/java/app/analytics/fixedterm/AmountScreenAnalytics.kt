/*
 * Reports analytics for the amount-entry screen of fixed-term onboarding: a screen view and clicks
 * on its info and continue buttons. Each call builds its event from private enum values, so every
 * label is a fixed string kept in one place.
 */
package app.analytics.fixedterm

import analytics.source.LoggerHolder
import e4.AnalyticsTracker

/**
 * Amount Screen
 *
 */
object AmountScreenAnalytics {
    /**
     * Invoked on every tracking call, so the logger is fetched from LoggerHolder when an event is
     * sent, not held by this object.
     */
    private var tracker: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun trackScreenView() {
        tracker().trackScreen(ScreenName.AMOUNT_SCREEN.value)
    }

    fun trackInfo() {
        tracker().trackEvent(ScreenName.AMOUNT_SCREEN.value, ElementType.BUTTON.value, ClickAction.CLICKED.value, ButtonName.INFO.value)
    }

    fun trackContinue() {
        tracker().trackEvent(ScreenName.AMOUNT_SCREEN.value, ElementType.BUTTON.value, ClickAction.CLICKED.value, ButtonName.CONTINUE.value)
    }

    private enum class ScreenName(val value: String) {
        AMOUNT_SCREEN("Screen_onboardingFixedTermAccount_amountEntry")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonName(val value: String) {
        CONTINUE("continue"),
        INFO("info")
    }
}
