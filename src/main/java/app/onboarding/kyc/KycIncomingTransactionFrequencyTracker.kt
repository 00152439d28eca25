/*
 * Records analytics for the incoming-transaction frequency and amount screen: showScreen logs a
 * view, while onContinueClicked and onInfoClicked log button clicks labelled "continue" and
 * "info". All events use one constant screen name, so no call order is needed.
 */
package app.onboarding.kyc

import analytics.source.LoggerHolder

object KycIncomingTransactionFrequencyTracker {
    /**
     * Binds LoggerHolder.instance once at initialisation; each screenProvider() call reads its
     * current logger.
     */
    private val screenProvider = LoggerHolder.instance::logger

    private val screenName: String = ScreenName.KYC_INCOMING_TRANSACTION_FREQUENCY_AMOUNT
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

    fun showScreen() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ScreenName(val value: String) {
        KYC_INCOMING_TRANSACTION_FREQUENCY_AMOUNT(
            value = "Screen_onboardingKycIncomingTransactionFrequencyAmount",
        ),
    }

    /**
     * Only the label differs between the two click events; element and action type are always
     * "button" and "clicked".
     */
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
