package app.onboarding.taxinfo

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Analytics tracker for Foreign Selection screen in Onboarding Tax Information flow.
 *
 * Track user interactions:
 * - Screen View
 * - User clicks one of the 2 buttons: Yes, No
 * - User clicks on Info button
 */
internal object ForeignSelectionTracker{

    // Screen Name Enum
    private enum class ScreenName(val value: String) {
        /**
         * The screen view and the yes/no/info clicks all use this string. Changing it separates
         * new events from those already recorded under the old name.
         */
        FOREIGN_SELECTION("Screen_OnboardingTaxInformation_foreignSelection"),
    }

    // Element Type Enum
    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    // Button Label Enum
    private enum class ButtonLabel(val value: String) {
        YES("yes"),
        NO("no"),
        INFO("info"),
    }

    // Click Action Enum
    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    private val screenName = ScreenName.FOREIGN_SELECTION.value

    /**
     * The holder instance is bound when this object initializes. The logger is looked up on every
     * call, so a later logger is still used.
     */
    private val trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    /**
     * Track when user clicks Info button.
     */
    fun trackInfoClicked() {
        trackButtonClick(buttonLabel = ButtonLabel.INFO.value)
    }

    /**
     * Track when user clicks No.
     */
    fun trackNoClicked() {
        trackButtonClick(buttonLabel = ButtonLabel.NO.value)
    }

    /**
     * Track screen view for Foreign Selection.
     */
    fun trackScreenView() {
        trackerProvider().trackScreenView(screenName = screenName)
    }

    /**
     * Track when user clicks Yes.
     */
    fun trackYesClicked() {
        trackButtonClick(buttonLabel = ButtonLabel.YES.value)
    }

    /**
     * Generic button click tracker for Foreign Selection screen.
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
