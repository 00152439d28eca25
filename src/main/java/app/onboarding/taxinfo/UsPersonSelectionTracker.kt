package app.onboarding.taxinfo

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Analytics tracker for US Person Selection screen in Onboarding Tax Information flow.
 *
 * Track user interactions:
 * - Screen View
 * - User clicks one of the 2 buttons: Yes, No
 * - User clicks on Info button
 */
internal object UsPersonSelectionTracker {

    // Screen Name Enum
    private enum class ScreenName(val value: String) {
        /**
         * One name covers the screen view and all three clicks. The yes/no/info labels repeat on
         * other screens, so this string is what identifies these events.
         */
        US_PERSON_SELECTION("Screen_OnboardingTaxInformation_usPersonSelection"),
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

    private val screenName = ScreenName.US_PERSON_SELECTION.value

    /**
     * The bound receiver is evaluated once, when this object is first touched, and must be set by
     * then. logger is read again per event.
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
     * Track screen view for US Person Selection.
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
     * Generic button click tracker for US Person Selection screen.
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
