/*
 * Records analytics for the initial-deposit source selection screen: showScreen logs a view, and
 * the continue and info methods log button clicks tagged with the fixed screen name. Element and
 * action type are the same for both clicks, so the label is what separates them.
 */
package app.onboarding.kyc

import analytics.source.LoggerHolder

object KycInitialDepositSourceTracker {
    /**
     * The instance is captured once when the object initialises, and the logger is read on each
     * call.
     */
    private val screenProvider = LoggerHolder.instance::logger

    private val screenName: String = ScreenName.KYC_INITIAL_DEPOSIT_SOURCE.value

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
        KYC_INITIAL_DEPOSIT_SOURCE(
            value = "Screen_onboardingKycInitialDepositSource_selection",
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
