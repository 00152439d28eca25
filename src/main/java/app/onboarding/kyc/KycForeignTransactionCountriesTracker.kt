/*
 * Records analytics for the foreign-transaction country screens, which share one set of click
 * methods. showIncomingScreen and showOutgoingScreen each overwrite a single mutable screen name
 * and then log a view. Continue, info, picker-open and country-picked taps are all tagged with
 * that current name. Callers must show the right screen before its clicks are logged, since until
 * a show method runs, clicks are attributed to the incoming screen.
 */
package app.onboarding.kyc

import analytics.source.LoggerHolder

object KycForeignTransactionCountriesTracker {
    /**
     * The holder instance is fixed when the object initialises; its logger is read on each
     * screenProvider() call.
     */
    private val screenProvider = LoggerHolder.instance::logger

    /**
     * Singleton state that persists between flows: after showOutgoingScreen, onCountryPicked
     * reports the outgoing screen until showIncomingScreen is called again.
     */
    private var screenName: String = ScreenName.KYC_FOREIGN_INCOMING_TRANSACTION_COUNTRIES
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

    fun showIncomingScreen() {
        screenName = ScreenName.KYC_FOREIGN_INCOMING_TRANSACTION_COUNTRIES
            .value

        screenProvider().trackScreen(screenName)
    }

    fun showOutgoingScreen() {
        screenName = ScreenName.KYC_FOREIGN_OUTGOING_TRANSACTION_COUNTRIES
            .value

        screenProvider().trackScreen(screenName)
    }

    private enum class ScreenName(val value: String) {
        KYC_FOREIGN_INCOMING_TRANSACTION_COUNTRIES(
            value = "Screen_onboardingKycForeignIncomingTransactionCountries",
        ),
        KYC_FOREIGN_OUTGOING_TRANSACTION_COUNTRIES(
            value = "Screen_onboardingKycForeignOutgoingTransactionCountries",
        ),
    }

    /**
     * Values are the labels actually sent; OPEN_COUNTRY_PICKER and PICKED_COUNTRY tell the
     * picker's opening and selection apart on the same screen.
     */
    private enum class ButtonLabel(val value: String) {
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
