/*
 * Reports analytics for the initial-deposit step of KYC onboarding: one screen view plus clicks on
 * the yes, no and info buttons. Every method gets a tracker through eventProvider at call time. It
 * then sends the fixed screen name, the element type "button", the action "clicked" and a choice
 * label as the last argument.
 */
package app.onboarding.kyc

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object KycInitialDepositTracker {
    /** This object, for callers that ask for the instance. */
    val instance: KycInitialDepositTracker get() = this


    private val screenName: String = ScreenName.KYC_INTRODUCTION.value
    /**
     * Held as a function and called on each event, so the tracker that LoggerHolder returns at
     * that moment is used rather than one captured when the object loads.
     */
    private var eventProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun trackScreenView() {
        eventProvider().trackScreen(screenName)
    }

    fun onNoClicked() {
        eventProvider().trackEvent(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ChoiceLabel.NO.value
        )
    }

    fun onInfoClicked() {
        eventProvider().trackEvent(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ChoiceLabel.INFO.value
        )
    }

    fun onYesClicked() {
        eventProvider().trackEvent(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ChoiceLabel.YES.value
        )
    }

    private enum class ScreenName(val value: String) {
        KYC_INTRODUCTION("Screen_onboardingKycInitialDeposit")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    /**
     * The last trackEvent argument, one per click method.
     */
    private enum class ChoiceLabel(val value: String) {

        YES("yes"),
        NO("no"),

        INFO("info")
    }
}
