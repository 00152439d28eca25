/*
 * Reports analytics for the KYC step on outgoing transaction frequency and amount: one screen view
 * and clicks on continue and info. Both click methods send the same screen name, element type and
 * action, and differ only in the final label argument.
 */
package app.onboarding.kyc

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object KycOutgoingFrequencyAmountTracker {

    /**
     * Read once when the object is first used, and the enum value is a fixed string, so every
     * event carries the same screen name.
     */
    private val screenName: String = ScreenName.KYC_OUTGOING_TRANSACTION_FREQUENCY_AMOUNT.value
    private var eventProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun trackScreenView() {
        eventProvider().trackScreen(screenName)
    }

    fun onContinueClicked() {
        eventProvider().trackEvent(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonLabel.CONTINUE.value
        )
    }

    fun onInfoClicked() {
        eventProvider().trackEvent(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonLabel.INFO.value
        )
    }

    private enum class ScreenName(val value: String) {
        KYC_OUTGOING_TRANSACTION_FREQUENCY_AMOUNT("Screen_onboardingKycOutgoingTransactionFrequencyAmount")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonLabel(val value: String) {

        CONTINUE("continue"),

        INFO("info")
    }
}
