package app.onboarding.taxinfo

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Analytics tracker for Foreign Country Form screen in Onboarding Tax Information flow.
 *
 * Track user interactions:
 * - Screen View
 * - Opens country picker
 * - Picks a country from the picker
 * - Continues
 * - Info: tapping the info button
 */
internal object ForeignCountryFormTracker {

    // Screen Name Enum
    private enum class ScreenName(val value: String) {
        /**
         * The screen view and all four clicks on this screen share this name. Editing it changes
         * what every event from this form is recorded under.
         */
        FOREIGN_COUNTRY_FORM("Screen_OnboardingTaxInformation_foreignCountryForm"),
    }

    // Element Type Enum
    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    // Button Label Enum
    private enum class ButtonLabel(val value: String) {
        /**
         * Other screens send the same "info" label, so only the screen name tells these clicks
         * apart.
         */
        INFO("info"),
        CONTINUE("continue"),
        OPEN_COUNTRY_PICKER("openCountryPicker"),
        /**
         * This label records only that a country was picked. No parameter carries which country it
         * was.
         */
        PICKED_COUNTRY("pickedCountry"),
    }

    // Click Action Enum
    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    private val screenName = ScreenName.FOREIGN_COUNTRY_FORM.value

    /**
     * LoggerHolder.instance is captured once, on first access to this object, so it must exist by
     * then. logger is read anew on each call.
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
     * Track when user opens the country picker.
     */
    fun trackOpenCountryPickerClicked() {
        trackButtonClick(buttonLabel = ButtonLabel.OPEN_COUNTRY_PICKER.value)
    }

    /**
     * Track when user picks a country from the picker.
     */
    fun trackPickedCountryClicked() {
        trackButtonClick(buttonLabel = ButtonLabel.PICKED_COUNTRY.value)
    }

    /**
     * Track screen view for Foreign Country Form.
     */
    fun trackScreenView() {
        trackerProvider().trackScreenView(screenName = screenName)
    }

    /**
     * Generic button click tracker for Foreign Country Form screen.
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
