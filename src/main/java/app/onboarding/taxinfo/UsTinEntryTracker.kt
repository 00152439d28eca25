package app.onboarding.taxinfo

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Analytics tracker for US TIN Entry screen in Onboarding Tax Information flow.
 *
 * Track user interactions:
 * - Screen View
 * - User clicks on Continue button
 * - User clicks on Info button
 */
internal object UsTinEntryTracker {

    // Screen Name Enum
    private enum class ScreenName(val value: String) {
        /**
         * This name is shared by the screen view and both clicks. The "continue" and "info" labels
         * also appear on other screens, so this string is what separates them.
         */
        US_TIN_ENTRY("Screen_OnboardingTaxInformation_usTinEntry"),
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

    private val screenName = ScreenName.US_TIN_ENTRY.value

    /**
     * LoggerHolder.instance is captured on first access to this object. Each event calls logger
     * again rather than reusing an earlier result.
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
     * Track screen view for US TIN Entry.
     */
    fun trackScreenView() {
        trackerProvider().trackScreenView(screenName = screenName)
    }

    /**
     * Generic button click tracker for US TIN Entry screen.
     */
    private fun trackButtonClick(buttonLabel: String) {
        trackerProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ClickAction.CLICKED.value,
            buttonLabel,
        )
    }
}
