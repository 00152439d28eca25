/*
 * Records analytics for the banking-purpose selection screen: showScreen logs a view, and the two
 * click methods log button/clicked events carrying a "continue" or "info" label. The screen name
 * is fixed, so call order does not affect which screen an event is attributed to.
 */
package app.onboarding.kyc

import analytics.source.LoggerHolder

object KycBankingPurposeTracker {
    /**
     * LoggerHolder.instance is captured once at object initialisation; the logger is looked up
     * again on each call.
     */
    private val screenProvider = LoggerHolder.instance::logger

    private val screenName: String = ScreenName.KYC_BANKING_PURPOSE.value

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

    private enum class ScreenName(val value: String) {
        KYC_BANKING_PURPOSE(
            value = "Screen_onboardingKycBankingPurpose_selection",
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
