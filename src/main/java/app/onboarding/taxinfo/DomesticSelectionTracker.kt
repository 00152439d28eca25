package app.onboarding.taxinfo

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Analytics tracker for Domestic Selection screen in Onboarding Tax Information flow.
 *
 * Track user interactions:
 * - Screen View
 * - User clicks one of the 2 buttons: Yes, No
 * - User clicks on Info button
 */
internal object DomesticSelectionTracker{

    // Screen Name Enum
    private enum class ScreenName(val value: String) {
        /**
         * This string names both the screen view and every click below. Changing it files this
         * screen's later events under a different name from earlier ones.
         */
        DOMESTIC_SELECTION("Screen_OnboardingTaxInformation_domesticSelection"),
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

    private val screenName = ScreenName.DOMESTIC_SELECTION.value

    /**
     * The bound reference reads LoggerHolder.instance once, when this object is first accessed, so
     * the instance must be set by then. logger itself is fetched again on every event.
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
     * Track screen view for Domestic Selection.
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
     * Generic button click tracker for Domestic Selection screen.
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
