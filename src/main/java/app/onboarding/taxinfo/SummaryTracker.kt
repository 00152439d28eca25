package app.onboarding.taxinfo

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Analytics tracker for Summary screen in Onboarding Tax Information flow.
 *
 * Track user interactions:
 * - User clicks on the Continue button
 * - User clicks on Info button
 */
internal object SummaryTracker {

    // Screen Name Enum
    private enum class ScreenName(val value: String) {
        /**
         * Every click from this screen is recorded under this name. "continue" and "info" are also
         * sent by other screens.
         */
        SUMMARY("Screen_OnboardingTaxInformation_summary"),
    }

    // Element Type Enum
    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    // Button Label Enum
    private enum class ButtonLabel(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
    }

    // Click Action Enum
    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    private val screenName = ScreenName.SUMMARY.value

    /**
     * LoggerHolder.instance is read once, when this object is first used, so it must be ready by
     * then. logger is fetched again for each click.
     */
    private val trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    /**
     * Track when user clicks Continue button.
     */
    fun trackContinueClicked() {
        trackButtonClick(buttonLabel = ButtonLabel.CONTINUE.value)
    }

    /**
     * Track when user clicks Info button.
     */
    fun trackInfoClicked() {
        trackButtonClick(buttonLabel = ButtonLabel.INFO.value)
    }

    /**
     * Generic button click tracker for Summary screen.
     */
    private fun trackButtonClick(buttonLabel: String) {
        trackerProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ClickAction.CLICKED.value,
            buttonLabel
        )
    }
}
