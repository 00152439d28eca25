/*
 * Records analytics events for the additional-nationalities step of onboarding: screen views and
 * button taps, each sent through the logger reached from LoggerHolder. The object keeps one
 * mutable screen name that both show methods overwrite before logging a view. Every click method
 * tags its event with whatever screen name is current. Clicks are therefore attributed to the
 * screen last shown, or to the question screen if neither show method has run yet.
 */
package app.onboarding.kyc

import analytics.source.LoggerHolder

object KycAdditionalNationalitiesTracker {
    /**
     * Bound reference: LoggerHolder.instance is read once when the object is initialised, while
     * its logger property is read again on every screenProvider() call.
     */
    private val screenProvider = LoggerHolder.instance::logger

    /**
     * Shared, unsynchronised state for all click methods; e.g. after showCountriesScreen,
     * onContinueClicked reports the countries screen until showNationalitiesScreen resets it.
     */
    private var screenName: String = ScreenName.KYC_ADDITIONAL_NATIONALITIES
        .value

    fun onContinueClicked() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            value = ButtonLabel.CONTINUE.value,
        )
    }

    fun onInfoClicked() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            value = ButtonLabel.INFO.value,
        )
    }

    /**
     * Sends the same "info" label as onInfoClicked, so both taps arrive as identical events.
     */
    fun onInfoDetailsClicked() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            value = ButtonLabel.INFO.value,
        )
    }

    fun onNoClicked() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            value = ButtonLabel.NO.value,
        )
    }

    fun onOpenCountryPicker() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            value = ButtonLabel.OPEN_COUNTRY_PICKER.value,
        )
    }

    fun onCountryPicked() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            value = ButtonLabel.PICKED_COUNTRY.value,
        )
    }

    /**
     * Assigns before tracking so the view and the later clicks carry the same name.
     */
    fun showCountriesScreen() {
        screenName = ScreenName.KYC_ADDITIONAL_NATIONALITIES_COUNTRIES
            .value

        screenProvider().trackScreen(screenName)
    }

    fun showNationalitiesScreen() {
        screenName = ScreenName.KYC_ADDITIONAL_NATIONALITIES
            .value

        screenProvider().trackScreen(screenName)
    }

    fun onYesClicked() {
        screenProvider().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            actionType = ActionType.CLICKED.value,
            value = ButtonLabel.YES.value,
        )
    }

    /**
     * The string values are the identifiers actually sent; renaming an entry leaves events
     * unchanged, while editing a value changes them.
     */
    private enum class ScreenName(val value: String) {
        KYC_ADDITIONAL_NATIONALITIES(
            value = "Screen_onboardingKycAdditionalNationalitiesQuestion",
        ),
        KYC_ADDITIONAL_NATIONALITIES_COUNTRIES(
            value = "Screen_onboardingKycAdditionalNationalitiesCountries",
        ),
    }

    private enum class ButtonLabel(val value: String) {
        YES(value = "yes"),
        NO(value = "no"),
        INFO(value = "info"),
        CONTINUE(value = "continue"),
        OPEN_COUNTRY_PICKER(value = "openCountryPicker"),
        PICKED_COUNTRY(value = "pickedCountry"),
    }

    private enum class ElementType(val value: String) {
        BUTTON(value = "button"),
    }

    private enum class ActionType(val value: String) {
        CLICKED(value = "clicked"),
    }
}
