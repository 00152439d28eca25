/*
 * Records analytics for the foreign-transaction yes/no question: showScreen logs a view under a
 * fixed screen name, and the yes, no and info methods each log a button click with their own
 * label. Nothing is kept between calls beyond the constant name, so the methods may be called in
 * any order.
 */
package app.onboarding.kyc

import analytics.source.LoggerHolder

object KycForeignTransactionTracker {
    /**
     * The receiver LoggerHolder.instance is bound once, at object initialisation; logger is
     * fetched on every call.
     */
    private val screenProvider = LoggerHolder.instance::logger

    private val screenName: String = ScreenName.KYC_FOREIGN_TRANSACTION.value

    fun onInfoClicked() {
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

    fun showScreen() {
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

    private enum class ScreenName(val value: String) {
        KYC_FOREIGN_TRANSACTION(
            value = "Screen_onboardingKycForeignTransaction",
        ),
    }

    /**
     * These values become the event's value field, the only part that tells the three clicks
     * apart.
     */
    private enum class ButtonLabel(val value: String) {
        YES(value = "yes"),
        NO(value = "no"),
        INFO(value = "info"),
    }

    private enum class ElementType(val value: String) {
        BUTTON(value = "button"),
    }

    private enum class ActionType(val value: String) {
        CLICKED(value = "clicked"),
    }
}
