/*
 * Records analytics for the initial-deposit amount entry screen: a screen view through showScreen
 * and continue or info button clicks, all under one constant screen name. Each method makes
 * exactly one logger call and keeps no state, so the methods are independent of each other.
 */
package app.onboarding.kyc

import analytics.source.LoggerHolder

object KycInitialDepositAmountTracker {
    private val screenProvider = LoggerHolder.instance::logger

    private val screenName: String = ScreenName.KYC_INITIAL_DEPOSIT_AMOUNT.value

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

    fun showScreen() {
        screenProvider().trackScreen(screenName)
    }

    /**
     * The "_entry" suffix is part of the sent name; changing the value changes the screen
     * identifier in every event from this object.
     */
    private enum class ScreenName(val value: String) {
        KYC_INITIAL_DEPOSIT_AMOUNT(
            value = "Screen_onboardingKycInitialDepositAmount_entry",
        ),
    }

    private enum class ButtonLabel(val value: String) {
        CONTINUE(value = "continue"),
        INFO(value = "info"),
    }

    private enum class ElementType(val value: String) {
        BUTTON(value = "button"),
    }

    private enum class ActionType(val value: String) {
        CLICKED(value = "clicked"),
    }
}
